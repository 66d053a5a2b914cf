package com.zenletia.galtabex.binding;

import android.view.View;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the list of a FrameLayout-rooted list layout. ListViewBinding binds it.
 */
public abstract class ListViewLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ListView listView;

    protected ListViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView listView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.listView = listView;
    }
}

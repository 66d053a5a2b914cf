/*
 * Inflates item layouts with DataBindingUtil and exposes a binding's root view, keeping the
 * Context that the LayoutInflater is built from; the recycler variant extends it.
 */
package com.jaldavio.superadapter.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jaldavio.superadapter.base.ItemDelegate;

public class DatabindingHolderDelegate<D> {
    protected final Context context;

    public DatabindingHolderDelegate(Context context) {
        this.context = context;
    }

    protected View getRootView(ViewDataBinding inflated){
        return inflated.getRoot();
    }

    protected ViewDataBinding createBinding(ItemDelegate<D, ViewDataBinding> holder) {
        // With no parent and no attach, the root view is inflated without layout params from a
        // container.
        return DataBindingUtil.inflate(LayoutInflater.from(context), holder.getLayoutId(), null, false);
    }
}

/*
 * Abstract binding for the live discussion item layout: it exposes one text view and holds the
 * OneDiscuss item that a concrete subclass turns into view state through setDiscuss. Every inflate
 * and bind factory resolves to layout_live_discuss_item through inflateInternal or the base bind.
 * The overloads without a component pass DataBindingUtil's default component. Each result is cast
 * to this type, so the layout's registered binding must be a subclass of it.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.live.R;
import com.galtabex.live.model.proto.message.OneDiscuss;

public abstract class DiscussItemBinding extends ViewDataBinding {
    @NonNull
    public final TextView text;
    @Bindable
    protected OneDiscuss discuss;

    protected DiscussItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }
    public abstract void setDiscuss(@Nullable OneDiscuss discuss);

    @Nullable
    public OneDiscuss getDiscuss() {
        return discuss;
    }

    @NonNull
    public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // With a null parent and attachToRoot false, the row comes back detached, and no parent
        // layout params are applied to it.
        return (DiscussItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_discuss_item, null, false, _bindingComponent);
    }

    @NonNull
    public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DiscussItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (DiscussItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_discuss_item, root, attachToRoot, _bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from layout_live_discuss_item instead of inflating a
     * new one.
     */
    public static DiscussItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiscussItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (DiscussItemBinding)bind(_bindingComponent, view, R.layout.layout_live_discuss_item);
    }
}

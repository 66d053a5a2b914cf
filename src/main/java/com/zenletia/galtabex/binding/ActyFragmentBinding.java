/*
 * Holds a binding for the acty_fragment_layout layout that exposes one FrameLayout as container.
 * Every static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with that
 * same layout id and casts the result to this abstract type. Subclasses map the views and pass the
 * frame view up through the protected constructor.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class ActyFragmentBinding extends ViewDataBinding {
    /**
     * Set once in the constructor and marked non-null, so a subclass must pass the frame view it
     * mapped.
     */
    @NonNull
    public final FrameLayout container;

    protected ActyFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    @NonNull
    public static ActyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component, then defers to the four-argument overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActyFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.acty_fragment_layout, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActyFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and unattached, because the delegate passes null and false to
        // inflateInternal.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActyFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActyFragmentBinding)ViewDataBinding.inflateInternal(inflater, R.layout.acty_fragment_layout, null, false, bindingComponent);
    }

    public static ActyFragmentBinding bind(@NonNull View view) {
        // Uses the default component; the view must be the root of acty_fragment_layout for the
        // cast to hold.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActyFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActyFragmentBinding)bind(bindingComponent, view, R.layout.acty_fragment_layout);
    }

}

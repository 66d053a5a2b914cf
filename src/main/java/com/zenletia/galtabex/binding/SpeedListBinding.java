/*
 * Declares the abstract data-binding class for a layout holding a single ListView, with no
 * bindable variables. The two bind and three inflate factories each end in ViewDataBinding with
 * this layout's id. The short forms fill in the default component from DataBindingUtil, and the
 * deprecated forms take the component explicitly.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class SpeedListBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final ListView speedList;

    /**
     * Takes the list view already found by the generated subclass. _localFieldCount is passed
     * through to ViewDataBinding for tracking observed fields.
     */
    protected SpeedListBinding(Object _bindingComponent, View _root, int _localFieldCount, ListView speedList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.speedList = speedList;
    }

    public static SpeedListBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SpeedListBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (SpeedListBinding) ViewDataBinding.bind(component, view, R.layout.layout_speed_list);
    }

    @androidx.annotation.NonNull
    public static SpeedListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Same as calling the four-argument form with a null parent and attachToRoot false, so the
        // caller must add the returned root view itself.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static SpeedListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SpeedListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (SpeedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_speed_list, null, false, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static SpeedListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // With a non-null root and attachToRoot true, the inflated view is added to root.
        return (SpeedListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_speed_list, root, attachToRoot, component);
    }
}

/*
 * Base binding for layout_request_permission, whose only exposed view is the TextView
 * permissionLayout. The static factories inflate that layout or bind an existing view of it, and
 * they use DataBindingUtil's default component unless a component is passed.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class RequestPermissionBinding extends ViewDataBinding {

    @NonNull
    public final TextView permissionLayout;
    protected RequestPermissionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView permissionLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view is stored once in a final field; no observable fields or variables are handled
        // in this class.
        this.permissionLayout = permissionLayout;
    }
    @NonNull
    public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root, and the default
        // component is supplied.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the inflated view is returned unattached.
        return ViewDataBinding.<RequestPermissionBinding>inflateInternal(inflater, com.galtabex.live.R.layout.layout_request_permission, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static RequestPermissionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<RequestPermissionBinding>inflateInternal(inflater, com.galtabex.live.R.layout.layout_request_permission, root, attachToRoot, bindingComponent);
    }
    public static RequestPermissionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static RequestPermissionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the view having been inflated from layout_request_permission.
        return (RequestPermissionBinding)bind(bindingComponent, view, com.galtabex.live.R.layout.layout_request_permission);
    }
}

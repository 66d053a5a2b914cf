/*
 * Abstract data binding for the layout_bottom_dialog layout, exposing its cancel text view and its
 * RecyclerView as public final fields. Static factories either bind an existing view or inflate
 * the layout through the ViewDataBinding helpers and cast the result to this type. The overloads
 * without a component argument pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * ones, so every factory ends in bind or inflateInternal with this layout id.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletia.galtabex.R;

public abstract class BottomDialogBinding extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final RecyclerView list;

    /**
     * Takes views that the subclass has already located; no variables are declared here, so the
     * subclass passes its own local field count.
     */
    protected BottomDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView cancelButton, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.list = list;
    }

    @Deprecated
    public static BottomDialogBinding bind(@NonNull View view, @Nullable Object component) {
        return (BottomDialogBinding) bind(component, view, R.layout.layout_bottom_dialog);
    }

    @Deprecated
    @NonNull
    public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (BottomDialogBinding) inflateInternal(inflater, R.layout.layout_bottom_dialog, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        // With no parent and no attaching, the root's layout params come from the layout alone,
        // and the caller decides where the inflated view goes.
        return (BottomDialogBinding) inflateInternal(inflater, R.layout.layout_bottom_dialog, null, false, component);
    }

    public static BottomDialogBinding bind(@NonNull View view) {
        // Uses the default component, which stays null unless one was set through DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static BottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}

/*
 * Declares the abstract data-binding class for a storage-location list item: one LinearLayout plus
 * a bindable StorageLocation variable. A generated subclass implements setStorageLocation, and
 * getStorageLocation returns the protected field. Instances come from the static bind and inflate
 * factories, all routed through ViewDataBinding with this item's layout id.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.setting.model.bean.StorageLocation;

public abstract class StorageLocationItemBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final LinearLayout itemLayout;

    /**
     * Stays null until setStorageLocation is called with a value, and may be set back to null.
     */
    @androidx.databinding.Bindable
    protected StorageLocation storageLocation;

    public abstract void setStorageLocation(@androidx.annotation.Nullable StorageLocation storageLocation);

    protected StorageLocationItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout itemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemLayout = itemLayout;
    }

    public static StorageLocationItemBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StorageLocationItemBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // Wraps an already inflated view of this item layout instead of inflating a new one.
        return (StorageLocationItemBinding) ViewDataBinding.bind(component, view, R.layout.acty_storage_location_item);
    }

    @androidx.annotation.NonNull
    public static StorageLocationItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static StorageLocationItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot straight through. Root may be null; when root is given with
        // attachToRoot false, it only supplies layout parameters.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static StorageLocationItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (StorageLocationItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.acty_storage_location_item, null, false, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static StorageLocationItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (StorageLocationItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.acty_storage_location_item, root, attachToRoot, component);
    }

    /**
     * Returns the item currently bound, or null if none has been set.
     */
    @androidx.annotation.Nullable
    public StorageLocation getStorageLocation() {
        return this.storageLocation;
    }
}

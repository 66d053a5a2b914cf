/*
 * Holds the cancel and confirm buttons as public final fields, so callers reach them directly. A
 * subclass passes in the views it finds when inflating; this constructor stores them and forwards
 * the remaining arguments to ViewDataBinding.
 */
package com.zenletia.galtabex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the two buttons of dialog_logout_layout. LogoutConfirmBinding binds it.
 */
public abstract class LogoutConfirmBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView cancelButton;
    @NonNull
    public final TextView confirmButton;

    protected LogoutConfirmBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                       TextView cancelButton, TextView confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
    }
}

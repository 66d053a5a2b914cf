/*
 * Base data-binding class that keeps the private and user protocol TextViews as final fields,
 * fixed once in the constructor after the ViewDataBinding superclass has been set up.
 */
package com.zenletia.galtabex.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes the two protocol links of layout_user_protocol_new. ProtocolBinding binds it.
 */
public abstract class ProtocolBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView tvPrivateProtocol;
    @NonNull
    public final TextView tvUserProtocol;

    /**
     * The binding component, root and local field count go straight to ViewDataBinding; the two
     * views are stored as given.
     */
    protected ProtocolBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                  TextView tvPrivateProtocol, TextView tvUserProtocol) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPrivateProtocol = tvPrivateProtocol;
        this.tvUserProtocol = tvUserProtocol;
    }
}

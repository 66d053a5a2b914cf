/*
 * Abstract binding for the user protocol layout, exposing a container LinearLayout and two text
 * views. Instances come from binding an existing view or inflating layout_user_protocol. The
 * factories without a component pass DataBindingUtil.getDefaultComponent() on to the deprecated
 * overloads, which call bind or inflateInternal and cast the result. No bindable variables exist
 * here, so the text views are filled by whoever holds the binding.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class UserProtocolBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout protocolContainer;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;

    /**
     * Stores the container and both text views in the order the subclass passes them; no layout
     * lookup happens here.
     */
    protected UserProtocolBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  LinearLayout protocolContainer, TextView firstText, TextView secondText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.protocolContainer = protocolContainer;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Deprecated
    public static UserProtocolBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserProtocolBinding) bind(component, view, R.layout.layout_user_protocol);
    }

    @Deprecated
    @NonNull
    public static UserProtocolBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated layout is added to root; with false, root only
        // provides layout params.
        return (UserProtocolBinding) inflateInternal(inflater, R.layout.layout_user_protocol, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static UserProtocolBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable Object component) {
        return (UserProtocolBinding) inflateInternal(inflater, R.layout.layout_user_protocol, null, false, component);
    }

    public static UserProtocolBinding bind(@NonNull View view) {
        // Uses the app-wide default component, which is null unless one was set through
        // DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserProtocolBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static UserProtocolBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
}

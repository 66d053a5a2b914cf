/*
 * Declares the abstract data-binding class for a list-footer layout made of a RelativeLayout
 * container and a TextView, with no bindable variables. Generated subclasses pass both views to
 * the constructor. Callers obtain an instance from the bind or inflate factories, which all
 * resolve to ViewDataBinding with this layout's id and either the default or a supplied component.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class ViewListFooterBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final RelativeLayout footerLayout;

    @androidx.annotation.NonNull
    public final TextView footerText;

    /**
     * Both views are taken as found by the subclass and kept in final public fields, so callers
     * can change the footer's text or visibility directly.
     */
    protected ViewListFooterBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout footerLayout, TextView footerText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.footerLayout = footerLayout;
        this.footerText = footerText;
    }

    /**
     * Wraps a view already inflated from this layout, using the default component.
     */
    public static ViewListFooterBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewListFooterBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (ViewListFooterBinding) ViewDataBinding.bind(component, view, R.layout.view_list_footer);
    }

    @androidx.annotation.NonNull
    public static ViewListFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attachment, so the root's layout parameters are left for
        // the caller to supply.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static ViewListFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ViewListFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (ViewListFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_list_footer, null, false, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static ViewListFooterBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (ViewListFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_list_footer, root, attachToRoot, component);
    }
}

/*
 * Abstract binding for dialog_subscribe_success_layout that exposes its two text views and one
 * bindable boolean, subscribed. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the short forms
 * supply DataBindingUtil.getDefaultComponent(). A subclass must implement setSubscribed, and
 * isSubscribed only reads the protected field, so it reflects whatever that implementation stores.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class DialogSubscribeSuccessBinding extends ViewDataBinding {
  @Bindable
  protected boolean subscribed;

  @NonNull
  public final TextView primaryText;

  @NonNull
  public final TextView secondaryText;

  /**
   * The two text views are passed in by the subclass after it maps the layout; this constructor
   * only stores them.
   */
  protected DialogSubscribeSuccessBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView primaryText, TextView secondaryText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  @NonNull
  public static DialogSubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setSubscribed(boolean subscribed);

  public boolean isSubscribed() {
    return subscribed;
  }

  @Deprecated
  @NonNull
  public static DialogSubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogSubscribeSuccessBinding>inflateInternal(inflater, com.zenletia.galtabex.R.layout.dialog_subscribe_success_layout, root, attachToRoot, component);
  }

  @NonNull
  public static DialogSubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogSubscribeSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogSubscribeSuccessBinding>inflateInternal(inflater, com.zenletia.galtabex.R.layout.dialog_subscribe_success_layout, null, false, component);
  }

  /**
   * Wraps a view already inflated from dialog_subscribe_success_layout rather than creating one.
   */
  public static DialogSubscribeSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogSubscribeSuccessBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogSubscribeSuccessBinding)bind(component, view, com.zenletia.galtabex.R.layout.dialog_subscribe_success_layout);
  }
}

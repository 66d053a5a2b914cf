/*
 * Abstract binding for the warning toast layout, holding its text view. Static factories bind an
 * existing view or inflate layout_toast_warning through the ViewDataBinding helpers and cast the
 * result; the overloads without a component forward DataBindingUtil.getDefaultComponent(). No
 * variables are declared, so text has to be set directly on toastText.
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

import com.zenletia.galtabex.R;

public abstract class ToastWarningBinding extends ViewDataBinding {
  @NonNull
  public final TextView toastText;

  /**
   * Stores the text view found by the subclass; the field is final and cannot be replaced after
   * construction.
   */
  protected ToastWarningBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView toastText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toastText = toastText;
  }

  @Deprecated
  public static ToastWarningBinding bind(@NonNull View view, @Nullable Object component) {
    return (ToastWarningBinding)bind(component, view, R.layout.layout_toast_warning);
  }

  @Deprecated
  @NonNull
  public static ToastWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ToastWarningBinding)inflateInternal(inflater, R.layout.layout_toast_warning, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ToastWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root is returned detached and sized only by its own
    // layout attributes.
    return (ToastWarningBinding)inflateInternal(inflater, R.layout.layout_toast_warning, null, false, component);
  }

  public static ToastWarningBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToastWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToastWarningBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}

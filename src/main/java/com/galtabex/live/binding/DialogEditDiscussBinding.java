/*
 * Declares the typed binding for the dialog_edit_discuss layout. It holds the label view and the
 * edit field, keeps the bindable selected flag, and leaves that flag's setter to the
 * implementation class. Callers get an instance through the inflate overloads or bind, and each
 * one passes the same layout resource to ViewDataBinding.inflateInternal or the protected bind.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.live.R;

public abstract class DialogEditDiscussBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;

  @NonNull
  public final AppCompatEditText commitDiscussEdit;

  /**
   * Read back through getSelected. Only setSelected in the implementation writes it, and that
   * setter also schedules a rebind.
   */
  @Bindable
  protected boolean selected;

  protected DialogEditDiscussBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView, AppCompatEditText commitDiscussEdit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
    this.commitDiscussEdit = commitDiscussEdit;
  }

  public abstract void setSelected(boolean selected);

  public boolean getSelected() {
    return selected;
  }

  @NonNull
  public static DialogEditDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument pass DataBindingUtil's default component, so
    // every entry point ends in one of the two deprecated methods below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditDiscussBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditDiscussBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogEditDiscussBinding>inflateInternal(inflater, R.layout.dialog_edit_discuss, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogEditDiscussBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<DialogEditDiscussBinding>inflateInternal(inflater, R.layout.dialog_edit_discuss, null, false, component);
  }

  public static DialogEditDiscussBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditDiscussBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a dialog_edit_discuss layout.
    return (DialogEditDiscussBinding)bind(component, view, R.layout.dialog_edit_discuss);
  }
}

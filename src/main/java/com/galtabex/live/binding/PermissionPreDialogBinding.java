package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.live.R;

/**
 * Holds the icon and message views of R.layout.layout_dialog_permission_pre. Every factory method
 * resolves to that layout id.
 */
public abstract class PermissionPreDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView message;

  protected PermissionPreDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView message) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.message = message;
  }

  public static PermissionPreDialogBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil. The view must come from
    // layout_dialog_permission_pre.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionPreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #bind(View view)}
   */
  @Deprecated
  public static PermissionPreDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects the binding created for layout_dialog_permission_pre. A view from another
    // layout does not yield this type.
    return (PermissionPreDialogBinding)bind(bindingComponent, view, R.layout.layout_dialog_permission_pre);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #inflate(LayoutInflater inflater, ViewGroup root,
   * boolean attachToRoot)}
   */
  @Deprecated
  @NonNull
  public static PermissionPreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PermissionPreDialogBinding)inflateInternal(inflater, R.layout.layout_dialog_permission_pre, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PermissionPreDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #inflate(LayoutInflater inflater)}
   */
  @Deprecated
  @NonNull
  public static PermissionPreDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached view. The parent layout params from
    // LayoutInflater are not applied.
    return (PermissionPreDialogBinding)inflateInternal(inflater, R.layout.layout_dialog_permission_pre, null, false, bindingComponent);
  }
}

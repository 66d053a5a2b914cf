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
 * Holds the close and go-to-settings views of R.layout.layout_dialog_permission_died. Every
 * factory method resolves to that layout id.
 */
public abstract class PermissionDiedDialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView goSettingButton;

  protected PermissionDiedDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeButton, TextView goSettingButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    // goSettingButton is a TextView and closeButton an ImageView. The subclass passes them in that
    // argument order, not in slot order.
    this.goSettingButton = goSettingButton;
  }

  public static PermissionDiedDialogBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil. The view must come from
    // layout_dialog_permission_died.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PermissionDiedDialogBinding inflate(@NonNull LayoutInflater inflater,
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
  public static PermissionDiedDialogBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects the binding created for layout_dialog_permission_died. A view from another
    // layout does not yield this type.
    return (PermissionDiedDialogBinding)bind(bindingComponent, view, R.layout.layout_dialog_permission_died);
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
  public static PermissionDiedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (PermissionDiedDialogBinding)inflateInternal(inflater, R.layout.layout_dialog_permission_died, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PermissionDiedDialogBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static PermissionDiedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null parent and false, so the dialog view is returned detached and without parent layout
    // params.
    return (PermissionDiedDialogBinding)inflateInternal(inflater, R.layout.layout_dialog_permission_died, null, false, bindingComponent);
  }
}

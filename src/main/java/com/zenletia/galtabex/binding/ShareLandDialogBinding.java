/*
 * Abstract binding for the layout_share_land_dialog layout, giving callers its title TextView and
 * GridView as final fields. The static inflate and bind overloads forward to ViewDataBinding with
 * that layout id, using DataBindingUtil's default component unless one is passed.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class ShareLandDialogBinding extends ViewDataBinding {

  @NonNull
  public final TextView mTitle;
  @NonNull
  public final GridView mGrid;

  protected ShareLandDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
      , TextView mTitle
      , GridView mGrid
  ) {
    // Both views come in marked NonNull, and because the fields are final they stay the same for
    // the binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.mTitle = mTitle;
    this.mGrid = mGrid;
  }

  @NonNull
  public static ShareLandDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the root only supplies layout parameters and the inflated view is
    // not added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareLandDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<ShareLandDialogBinding>inflateInternal(inflater, R.layout.layout_share_land_dialog, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ShareLandDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ShareLandDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the dialog's root comes back unattached.
    return ViewDataBinding.<ShareLandDialogBinding>inflateInternal(inflater, R.layout.layout_share_land_dialog, null, false, bindingComponent);
  }

  public static ShareLandDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareLandDialogBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The deprecated overloads let a caller pick the component; the result is cast to this
    // abstract type.
    return (ShareLandDialogBinding)bind(bindingComponent, view, R.layout.layout_share_land_dialog);
  }
}

/*
 * Gives typed access to the icon and label views of the item_land_share layout and creates
 * bindings for it. bind wraps a view that is already inflated, while inflate creates the layout.
 * The overloads without a binding component pass DataBindingUtil's default component to the
 * deprecated overloads that take one, and those call into ViewDataBinding.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class LandShareItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final TextView shareLabel;

  /**
   * _localFieldCount is how many observable fields the concrete binding tracks; the two views are
   * stored as final public fields.
   */
  protected LandShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shareIcon, TextView shareLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareIcon = shareIcon;
    this.shareLabel = shareLabel;
  }

  public static LandShareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LandShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LandShareItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The result is cast to this type, so the view must be the root of an item_land_share layout.
    return (LandShareItemBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.item_land_share);
  }

  @Deprecated
  @NonNull
  public static LandShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot decides whether the new view is added to root or only takes its layout params
    // from it.
    return (LandShareItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_land_share,
      root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static LandShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LandShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null parent and attachToRoot false, so the view is not attached to anything and
    // gets no layout params from a parent.
    return (LandShareItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.item_land_share,
      null, false, _bindingComponent);
  }
}

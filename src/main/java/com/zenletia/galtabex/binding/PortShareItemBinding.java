/*
 * Abstract binding for the item_port_share layout, holding its icon ImageView and title TextView
 * as public final fields set through the constructor. The static inflate and bind overloads settle
 * on a component, by default DataBindingUtil's, and hand the layout id to ViewDataBinding.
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

public abstract class PortShareItemBinding extends ViewDataBinding {

  @NonNull
  public final ImageView mIcon;
  @NonNull
  public final TextView mTitle;

  protected PortShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount
      , ImageView mIcon
      , TextView mTitle
  ) {
    // _localFieldCount is the number of observable fields the subclass watches, passed through
    // unchanged.
    super(_bindingComponent, _root, _localFieldCount);
    this.mIcon = mIcon;
    this.mTitle = mTitle;
  }

  @NonNull
  public static PortShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Attaches to root only when attachToRoot is true; root may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PortShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PortShareItemBinding>inflateInternal(inflater, R.layout.item_port_share, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PortShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PortShareItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Inflates with no parent and never attaches, so the caller adds the root view itself.
    return ViewDataBinding.<PortShareItemBinding>inflateInternal(inflater, R.layout.item_port_share, null, false, bindingComponent);
  }

  public static PortShareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PortShareItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Builds the binding for a view already inflated from item_port_share; the cast relies on that
    // layout's binding class extending this one.
    return (PortShareItemBinding)bind(bindingComponent, view, R.layout.item_port_share);
  }
}

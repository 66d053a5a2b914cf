/*
 * Declares the binding contract for the server IP item layout: a CircleBackgroundView exposed to
 * callers, and a bindable PortItem held in mItem that the concrete subclass stores through
 * setItem. Callers get an instance from the static inflate or bind factories. Each factory routes
 * to ViewDataBinding with R.layout.layout_server_ip_item, using DataBindingUtil's default
 * component when none is given.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.live.R;
import com.galtabex.live.main.ui.widget.CircleBackgroundView;
import com.galtabex.live.main.ui.widget.PortItem;

public abstract class ServerIpItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleBackgroundView background;

  /**
   * Written by the subclass's setItem and returned unchanged by getItem. Null is allowed and means
   * no item is bound.
   */
  @Bindable
  protected PortItem mItem;

  protected ServerIpItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleBackgroundView background) {
    super(_bindingComponent, _root, _localFieldCount);
    this.background = background;
  }

  public abstract void setItem(@Nullable PortItem item);

  @Nullable
  public PortItem getItem() {
    return mItem;
  }

  @NonNull
  public static ServerIpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component supply the default one, so each public factory funnels into
    // one deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServerIpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ServerIpItemBinding>inflateInternal(inflater, R.layout.layout_server_ip_item, root, attachToRoot, component);
  }

  @NonNull
  public static ServerIpItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServerIpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false the view is inflated detached, so the caller must
    // add it to a hierarchy.
    return ViewDataBinding.<ServerIpItemBinding>inflateInternal(inflater, R.layout.layout_server_ip_item, null, false, component);
  }

  public static ServerIpItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServerIpItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view was inflated from layout_server_ip_item; the layout id
    // tells the library which binding class to build.
    return (ServerIpItemBinding)bind(component, view, R.layout.layout_server_ip_item);
  }
}

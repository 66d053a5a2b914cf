/*
 * Declares the binding contract for the server item layout, holding a bindable DelayedPort in the
 * port field that the concrete subclass fills through setPort. The static inflate and bind
 * factories route to ViewDataBinding with R.layout.layout_server_item, using DataBindingUtil's
 * default component when none is given. No views are exposed to callers as fields.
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
import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort;

public abstract class ServerItemBinding extends ViewDataBinding {

  /**
   * getPort returns whatever setPort last stored, including null.
   */
  @Bindable
  protected DelayedPort port;

  protected ServerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPort(@Nullable DelayedPort port);

  @Nullable
  public DelayedPort getPort() {
    return port;
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Each overload without a component supplies the default one and delegates to its deprecated
    // counterpart.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // When a parent is given with attachToRoot false, the parent only supplies layout parameters
    // and the view is not added to it.
    return ViewDataBinding.<ServerItemBinding>inflateInternal(inflater, R.layout.layout_server_item, root, attachToRoot, component);
  }

  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ServerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ServerItemBinding>inflateInternal(inflater, R.layout.layout_server_item, null, false, component);
  }

  public static ServerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ServerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from layout_server_item.
    return (ServerItemBinding)bind(component, view, R.layout.layout_server_item);
  }
}

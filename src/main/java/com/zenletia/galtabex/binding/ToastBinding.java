/*
 * Declares the typed view holder for the toast layout: an icon ImageView, a TextView and two
 * bindable values, a visible flag and a message string. Each value has a getter that returns the
 * stored field and an abstract setter left to the subclass. Instances come from the static
 * overloads, which pass the layout id to bind or inflateInternal and cast the result.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class ToastBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ImageView icon;

  @androidx.annotation.NonNull
  public final TextView text;

  /**
   * Read through getVisible, not isVisible, so callers must use the get form for this boolean.
   */
  @androidx.databinding.Bindable
  protected boolean visible;

  /**
   * Null until setMessage stores a value; the getter returns it unchanged.
   */
  @androidx.databinding.Bindable
  protected String message;

  /**
   * The icon and text views are positional; the subclass must pass the icon first.
   */
  protected ToastBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.text = text;
  }

  /**
   * Implemented by the subclass; on a fresh instance getVisible reads false until this runs.
   */
  public abstract void setVisible(boolean visible);

  public boolean getVisible() {
    return this.visible;
  }

  public abstract void setMessage(@androidx.annotation.Nullable String message);

  @androidx.annotation.Nullable
  public String getMessage() {
    return this.message;
  }

  /**
   * The view is expected to be the root of a tree inflated from the toast layout.
   */
  public static ToastBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only lends layout parameters and the tree stays detached.
   */
  @androidx.annotation.NonNull
  public static ToastBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static ToastBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // The cast holds because the library returns the binding registered for this layout id.
    return (ToastBinding)bind(bindingComponent, view, R.layout.toast);
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static ToastBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Inflates and binds in one call, so icon and text belong to this inflation.
    return (ToastBinding)inflateInternal(inflater, R.layout.toast, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is given, so the root has no layout parameters until it is placed in a container.
   */
  @androidx.annotation.NonNull
  public static ToastBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static ToastBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    // A null root and false attachToRoot return a detached tree for the caller to show.
    return (ToastBinding)inflateInternal(inflater, R.layout.toast, null, false, bindingComponent);
  }
}

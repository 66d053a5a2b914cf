/*
 * Declares the typed view holder for acty_fragment_padding_layout, whose only exposed view is a
 * FrameLayout kept as container. The two- and three-argument entry points supply DataBindingUtil's
 * default component and hand off to deprecated overloads that take it as Object. Those call bind
 * or inflateInternal with the layout id and cast the returned binding to this type.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

/**
 * Abstract, so instances come only from the static methods, which return the concrete class the
 * library maps to this layout.
 */
public abstract class PaddingLayoutBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final FrameLayout container;

  /**
   * The subclass passes the located container; _localFieldCount goes to ViewDataBinding as given.
   */
  protected PaddingLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * The view is expected to be the root of a tree inflated from acty_fragment_padding_layout.
   */
  public static PaddingLayoutBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the tree is added to root, and getRoot() still returns this layout's
   * own root.
   */
  @androidx.annotation.NonNull
  public static PaddingLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static PaddingLayoutBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // The cast holds because the library returns the binding registered for this layout id.
    return (PaddingLayoutBinding)bind(bindingComponent, view, R.layout.acty_fragment_padding_layout);
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static PaddingLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // inflateInternal inflates and binds together, so container belongs to this inflation.
    return (PaddingLayoutBinding)inflateInternal(inflater, R.layout.acty_fragment_padding_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root carries no container layout parameters yet.
   */
  @androidx.annotation.NonNull
  public static PaddingLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static PaddingLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Returns a detached tree; the caller adds it to a parent.
    return (PaddingLayoutBinding)inflateInternal(inflater, R.layout.acty_fragment_padding_layout, null, false, bindingComponent);
  }
}

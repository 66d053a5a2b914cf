/*
 * Declares the typed view holder for frag_tab_list_layout, whose only exposed view is the
 * FrameLayout kept as container. Each static bind or inflate overload ends in ViewDataBinding.bind
 * or inflateInternal with that layout id, using DataBindingUtil's default component when the
 * caller gives none. The data binding library picks the concrete subclass registered for the
 * layout, and this class casts the result to its own type.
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
 * Only subclasses can be constructed; callers get instances through the static methods below.
 */
public abstract class FragTabListBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final FrameLayout container;

  /**
   * The subclass supplies the already located container view; _localFieldCount is passed through
   * to ViewDataBinding unchanged.
   */
  protected FragTabListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  /**
   * The view is expected to be the root of a tree inflated from frag_tab_list_layout, since the
   * lookup is done by that layout id.
   */
  public static FragTabListBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters and the inflated view is not
   * added to it.
   */
  @androidx.annotation.NonNull
  public static FragTabListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static FragTabListBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // The cast holds because the library returns the binding class it has registered for this
    // layout id.
    return (FragTabListBinding)bind(bindingComponent, view, R.layout.frag_tab_list_layout);
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static FragTabListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // inflateInternal inflates the layout and builds its binding in one call, so the views and the
    // binding always come from the same inflation.
    return (FragTabListBinding)inflateInternal(inflater, R.layout.frag_tab_list_layout, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates without a parent, so the root gets no layout parameters from a container until it is
   * added to one.
   */
  @androidx.annotation.NonNull
  public static FragTabListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static FragTabListBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    // A null root and false attachToRoot give a detached tree that the caller must add to a
    // parent.
    return (FragTabListBinding)inflateInternal(inflater, R.layout.frag_tab_list_layout, null, false, bindingComponent);
  }
}

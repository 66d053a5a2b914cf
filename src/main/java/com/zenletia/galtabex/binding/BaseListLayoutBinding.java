/*
 * Abstract binding for the layout_base_list layout that exposes three views: a LoadMoreListView, a
 * MessageContainerLayout and a PtrClassicFrameLayout for pull-to-refresh. Every static bind or
 * inflate overload either adds DataBindingUtil's default component or passes the given one on to
 * ViewDataBinding's bind or inflateInternal, always with the layout_base_list id, and casts the
 * result to this type. A concrete subclass finds the three views and hands them to the protected
 * constructor, which stores each one once in a final field.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.widget.LoadMoreListView;
import com.zenletia.galtabex.common.ui.widget.MessageContainerLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public abstract class BaseListLayoutBinding extends ViewDataBinding {
   @androidx.annotation.NonNull
   public final LoadMoreListView listView;

   @androidx.annotation.NonNull
   public final MessageContainerLayout messageContainer;

   @androidx.annotation.NonNull
   public final PtrClassicFrameLayout refreshLayout;

  /**
   * The view arguments arrive in a different order from the field declarations, but each is
   * assigned to the field of its own type; _localFieldCount tells the parent how many observed
   * fields the subclass tracks.
   */
  protected BaseListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MessageContainerLayout messageContainer, LoadMoreListView listView,
      PtrClassicFrameLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.messageContainer = messageContainer;
    this.listView = listView;
    this.refreshLayout = refreshLayout;
  }

  /**
   * Chains to the two-argument overload with DataBindingUtil's default component, so callers that
   * have no component of their own still get the shared one.
   */
  public static BaseListLayoutBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters and the view is returned unattached.
   */
  @androidx.annotation.NonNull
  public static BaseListLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BaseListLayoutBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (BaseListLayoutBinding)bind(component, view, R.layout.layout_base_list);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static BaseListLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (BaseListLayoutBinding)inflateInternal(inflater, R.layout.layout_base_list, root, attachToRoot, component);
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned view belongs to no parent
   * and layout parameters that depend on a parent are not resolved.
   */
  @androidx.annotation.NonNull
  public static BaseListLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static BaseListLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (BaseListLayoutBinding)inflateInternal(inflater, R.layout.layout_base_list, null, false, component);
  }
}

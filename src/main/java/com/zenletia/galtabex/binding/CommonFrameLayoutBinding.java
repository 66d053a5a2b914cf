/*
 * Abstract binding for common_frame_layout whose only exposed view is the root FrameLayout. Each
 * static bind or inflate overload either fills in DataBindingUtil's default component or passes
 * the given one to ViewDataBinding, always with the common_frame_layout id, and casts the result
 * to this type. A concrete subclass looks up the FrameLayout and supplies it through the protected
 * constructor.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class CommonFrameLayoutBinding extends ViewDataBinding {
   @androidx.annotation.NonNull
   public final FrameLayout rootFrame;

  /**
   * rootFrame is final, so this constructor is the one place it is set; _localFieldCount is the
   * number of observed fields the subclass tracks.
   */
  protected CommonFrameLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout rootFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootFrame = rootFrame;
  }

  public static CommonFrameLayoutBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the new view is added to root; with false, root only provides layout
   * parameters and the view comes back unattached.
   */
  @androidx.annotation.NonNull
  public static CommonFrameLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFrameLayoutBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // The cast holds because the binding returned for the common_frame_layout id is a subclass of
    // this type.
    return (CommonFrameLayoutBinding)bind(component, view, R.layout.common_frame_layout);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static CommonFrameLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (CommonFrameLayoutBinding)inflateInternal(inflater, R.layout.common_frame_layout, root, attachToRoot, component);
  }

  /**
   * Same as the three-argument inflate with a null parent and no attach, using the default
   * component.
   */
  @androidx.annotation.NonNull
  public static CommonFrameLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static CommonFrameLayoutBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (CommonFrameLayoutBinding)inflateInternal(inflater, R.layout.common_frame_layout, null, false, component);
  }
}

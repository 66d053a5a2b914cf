/*
 * Typed holder for the day lesson share layout. It exposes three text views and declares no
 * bindable variables, so it serves only to reach those views. Every inflate and bind overload ends
 * in ViewDataBinding.inflateInternal or bind with R.layout.layout_day_lesson_share. The overloads
 * without a component pass DataBindingUtil's default one.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class DayLessonShareBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView cancelText;

  @androidx.annotation.NonNull
  public final TextView wechatText;

  @androidx.annotation.NonNull
  public final TextView weiboText;

  /**
   * The views arrive already resolved from the inflated layout, and _localFieldCount is 0 in the
   * subclass shown here.
   */
  protected DayLessonShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView wechatText, TextView weiboText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.wechatText = wechatText;
    this.weiboText = weiboText;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @androidx.annotation.NonNull
  public static DayLessonShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static DayLessonShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated layout_day_lesson_share, because bind checks it
   * against that layout id.
   */
  public static DayLessonShareBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DayLessonShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The cast holds because inflateInternal creates the binding class tied to this layout id.
    return (DayLessonShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_day_lesson_share, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DayLessonShareBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null parent with no attach inflates the view detached, without parent layout parameters.
    return (DayLessonShareBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_day_lesson_share, null, false, component);
  }

  @Deprecated
  public static DayLessonShareBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Argument order differs from the public overload: component comes first, then the view and
    // the layout id.
    return (DayLessonShareBinding)bind(component, view, R.layout.layout_day_lesson_share);
  }
}

/*
 * Abstract data binding for the course recommend item layout. It keeps six views as final fields
 * (a container, a divider, a list and three text views) plus one nullable Recommend variable.
 * Instances come from the static inflate and bind factories, which all resolve
 * classroom_course_recommend_item through ViewDataBinding. The abstract setRecommend leaves
 * storing the value and updating the views to a subclass.
 */
package com.galtabex.classroom.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtabex.classroom.R;
import com.galtabex.classroom.model.bean.Recommend;

public abstract class CourseRecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout recommendContainer;

  @NonNull
  public final View recommendDivider;

  @NonNull
  public final RecyclerView recommendList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView subtitleText;

  /**
   * getRecommend returns whatever a subclass stored here, and null before that.
   */
  @androidx.databinding.Bindable
  protected Recommend recommend;

  protected CourseRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout recommendContainer, View recommendDivider, RecyclerView recommendList,
      TextView titleText, TextView priceText, TextView subtitleText) {
    // The local field count is passed through to ViewDataBinding, which sizes its slots for
    // observed fields with it.
    super(_bindingComponent, _root, _localFieldCount);
    this.recommendContainer = recommendContainer;
    this.recommendDivider = recommendDivider;
    this.recommendList = recommendList;
    this.titleText = titleText;
    this.priceText = priceText;
    this.subtitleText = subtitleText;
  }

  /**
   * A subclass decides how the value reaches the views; nothing in this class reads it except
   * getRecommend.
   */
  public abstract void setRecommend(@Nullable Recommend recommend);

  @Nullable
  public Recommend getRecommend() {
    return recommend;
  }

  @NonNull
  public static CourseRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the global default component, so this overload and the deprecated one behave the same
    // when no component was set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CourseRecommendItemBinding>inflateInternal(inflater, R.layout.classroom_course_recommend_item, root, attachToRoot, component);
  }

  @NonNull
  public static CourseRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CourseRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned root is detached and no parent supplies
    // its layout params; the caller must add it to a container.
    return ViewDataBinding.<CourseRecommendItemBinding>inflateInternal(inflater, R.layout.classroom_course_recommend_item, null, false, component);
  }

  public static CourseRecommendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CourseRecommendItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout, cast to this type.
    return (CourseRecommendItemBinding)bind(component, view, R.layout.classroom_course_recommend_item);
  }
}

/*
 * Holds the views of the empty page layout: an icon, title and description texts, a
 * pull-to-refresh frame and a toMyCourse text. It also holds one bindable Flag that drives what
 * the page shows. Callers get it through inflate over layout_view_empty_page or bind over views
 * already inflated from it, and the short overloads add the default binding component. The Flag is
 * set through the abstract setDetail and read back by getDetail.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.lesson.lessondetail.model.Flag;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public abstract class ViewEmptyPageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  @NonNull
  public final PtrClassicFrameLayout ptrFrame;

  @NonNull
  public final TextView toMyCourse;

  /**
   * Starts null; getDetail returns it as it stands.
   */
  @Bindable
  protected Flag mDetail;

  /**
   * Keeps the five views located by the subclass as final fields. ptrFrame is the
   * PtrClassicFrameLayout from the in.srain.cube ptr library.
   */
  protected ViewEmptyPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView description, TextView title, PtrClassicFrameLayout ptrFrame,
      TextView toMyCourse) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.description = description;
    this.title = title;
    this.ptrFrame = ptrFrame;
    this.toMyCourse = toMyCourse;
  }

  public abstract void setDetail(@Nullable Flag detail);

  @Nullable
  public Flag getDetail() {
    return mDetail;
  }

  @NonNull
  public static ViewEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewEmptyPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewEmptyPageBinding>inflateInternal(inflater, R.layout.layout_view_empty_page, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ViewEmptyPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Builds the page without a parent, so the caller must attach the root.
    return ViewDataBinding.<ViewEmptyPageBinding>inflateInternal(inflater, R.layout.layout_view_empty_page, null, false, component);
  }

  public static ViewEmptyPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewEmptyPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewEmptyPageBinding)bind(component, view, R.layout.layout_view_empty_page);
  }
}

/*
 * Exposes the two text views of the error page layout, a message and an action, plus one bindable
 * Flag held for the page. inflate builds layout_view_error_page and bind wraps views already
 * inflated from it. Each short overload supplies the default binding component to the deprecated
 * form that takes one. The Flag is set only through the abstract setDetail and read back with
 * getDetail.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.lesson.lessondetail.model.Flag;

public abstract class ViewErrorPageBinding extends ViewDataBinding {
  @NonNull
  public final TextView message;

  @NonNull
  public final TextView action;

  /**
   * Null until a subclass setter stores a Flag; getDetail returns it unchanged.
   */
  @Bindable
  protected Flag mDetail;

  /**
   * Both views are final and non-null, fixed for the lifetime of the binding.
   */
  protected ViewErrorPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView message, TextView action) {
    super(_bindingComponent, _root, _localFieldCount);
    this.message = message;
    this.action = action;
  }

  public abstract void setDetail(@Nullable Flag detail);

  @Nullable
  public Flag getDetail() {
    return mDetail;
  }

  @NonNull
  public static ViewErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewErrorPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<ViewErrorPageBinding>inflateInternal(inflater, R.layout.layout_view_error_page, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ViewErrorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attachment, so the caller adds the root to its own hierarchy.
    return ViewDataBinding.<ViewErrorPageBinding>inflateInternal(inflater, R.layout.layout_view_error_page, null, false, component);
  }

  public static ViewErrorPageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewErrorPageBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewErrorPageBinding)bind(component, view, R.layout.layout_view_error_page);
  }
}

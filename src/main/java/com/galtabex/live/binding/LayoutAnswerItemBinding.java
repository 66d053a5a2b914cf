/*
 * Declares the typed binding for the layout_answer_item layout. It exposes the label view and
 * three bindable values: label text, selected flag and content text. The setters are abstract so
 * the implementation can record which value changed and schedule a rebind, while the getters only
 * return the stored fields. Every inflate and bind overload reaches the same layout resource, and
 * the shorter ones fill in DataBindingUtil's default component.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.live.R;

public abstract class LayoutAnswerItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView labelView;

  /**
   * Null is allowed for both text values. The implementation passes them straight to
   * TextViewBindingAdapter.setText.
   */
  @Bindable
  protected String label;

  @Bindable
  protected boolean selected;

  @Bindable
  protected String content;

  protected LayoutAnswerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }

  public abstract void setLabel(@Nullable String label);

  /**
   * These getters return the last value given to the setter, even before a rebind has applied it
   * to the views.
   */
  @Nullable
  public String getLabel() {
    return label;
  }

  public abstract void setSelected(boolean selected);

  public boolean isSelected() {
    return selected;
  }

  public abstract void setContent(@Nullable String content);

  @Nullable
  public String getContent() {
    return content;
  }

  @NonNull
  public static LayoutAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutAnswerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutAnswerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<LayoutAnswerItemBinding>inflateInternal(inflater, R.layout.layout_answer_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutAnswerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutAnswerItemBinding>inflateInternal(inflater, R.layout.layout_answer_item, null, false, component);
  }

  public static LayoutAnswerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutAnswerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a layout_answer_item layout.
    return (LayoutAnswerItemBinding)bind(component, view, R.layout.layout_answer_item);
  }
}

/*
 * Gives typed access to the action, content and title text views of the layout_live_menu_pop
 * layout and holds a bindable selected flag. bind wraps a view that is already inflated, while
 * inflate creates the layout. The overloads without a binding component pass DataBindingUtil's
 * default component to the deprecated ones, which call ViewDataBinding. setSelected is left
 * abstract, and isSelected reads the stored value.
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

public abstract class LiveMenuPopBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView contentText;

  /**
   * Value returned by isSelected; it is false until a setter stores another value.
   */
  @Bindable
  protected boolean mSelected;

  @NonNull
  public final TextView titleText;

  protected LiveMenuPopBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionText, TextView contentText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionText = actionText;
    this.contentText = contentText;
    this.titleText = titleText;
  }

  public static LiveMenuPopBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LiveMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract, so the concrete binding class decides how a new value reaches the views.
   */
  public abstract void setSelected(boolean selected);

  public boolean isSelected() {
    return mSelected;
  }

  @Deprecated
  public static LiveMenuPopBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The result is cast to this type, so the view must be the root of a layout_live_menu_pop
    // layout.
    return (LiveMenuPopBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.layout_live_menu_pop);
  }

  @Deprecated
  @NonNull
  public static LiveMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    // attachToRoot decides whether the new view is added to root or only takes its layout params
    // from it.
    return (LiveMenuPopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_menu_pop,
      root, attachToRoot, _bindingComponent);
  }

  @NonNull
  public static LiveMenuPopBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LiveMenuPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null parent and attachToRoot false, so the view is not attached and gets no layout
    // params from a parent.
    return (LiveMenuPopBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_live_menu_pop,
      null, false, _bindingComponent);
  }
}

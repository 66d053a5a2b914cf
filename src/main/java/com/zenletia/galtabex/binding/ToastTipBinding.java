/*
 * Gives typed access to the icon and label of the toast_tip layout and holds two bindable values,
 * a showIcon flag and a text string. bind wraps a view that is already inflated, while inflate
 * creates the layout. The overloads without a component pass DataBindingUtil's default component
 * to the deprecated ones. The setters are abstract, and the getters return the stored fields.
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

public abstract class ToastTipBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Returned by isShowIcon; it starts false until the concrete setter stores a value.
   */
  @Bindable
  protected boolean mShowIcon;

  /**
   * Returned by getText; it starts null, and null is an allowed value.
   */
  @Bindable
  protected String mText;

  protected ToastTipBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public static ToastTipBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ToastTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public abstract void setShowIcon(boolean showIcon);

  public boolean isShowIcon() {
    return mShowIcon;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @Deprecated
  public static ToastTipBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
    // The result is cast to this type, so the view must be the root of a toast_tip layout.
    return (ToastTipBinding)ViewDataBinding.bind(_bindingComponent, view, R.layout.toast_tip);
  }

  @Deprecated
  @NonNull
  public static ToastTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
    return (ToastTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.toast_tip, root,
      attachToRoot, _bindingComponent);
  }

  @NonNull
  public static ToastTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ToastTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object _bindingComponent) {
    // Passes a null parent and attachToRoot false, so the view is not attached and gets no layout
    // params from a parent.
    return (ToastTipBinding)ViewDataBinding.inflateInternal(inflater, R.layout.toast_tip, null, false,
      _bindingComponent);
  }
}

/*
 * Abstract binding for view_common_title_layout that exposes its title bar views as final fields.
 * It also declares a setter for a nullable TitleBarConfig, which the concrete subclass implements.
 * The static bind and inflate overloads hand the layout id to the data binding library and cast
 * the result, using the default component when none is passed.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.BaseDatabindingActivity;

/**
 * Binding for view_common_title_layout. It holds four icons, title and subtitle texts, the back and
 * close buttons, the back text, and a bindable TitleConfig.
 */
public abstract class CommonTitleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final ImageView shareIcon;

  @NonNull
  public final RelativeLayout titleBar;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView backText;

  /**
   * Null until setTitleConfig stores a value; getTitleConfig returns whatever is held here.
   */
  @Bindable
  protected BaseDatabindingActivity.TitleBarConfig titleConfig;

  /**
   * The parameter order differs from the field declaration order: left, right and more icons, then
   * title layout, share icon, title and subtitle texts, title bar, back and close buttons, and
   * back text. Several ImageViews and TextViews share a type, so passing them out of this order
   * still compiles but wires the wrong view to a field.
   */
  protected CommonTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView leftIcon, ImageView rightIcon, ImageView moreIcon, LinearLayout titleLayout,
      ImageView shareIcon, TextView titleText, TextView subtitleText, RelativeLayout titleBar,
      ImageView backButton, ImageView closeButton, TextView backText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.moreIcon = moreIcon;
    this.titleLayout = titleLayout;
    this.shareIcon = shareIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.titleBar = titleBar;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.backText = backText;
  }

  /**
   * Implemented by the concrete subclass. The annotation allows null as the value.
   */
  public abstract void setTitleConfig(@Nullable BaseDatabindingActivity.TitleBarConfig titleConfig);

  @Nullable
  public BaseDatabindingActivity.TitleBarConfig getTitleConfig() {
    return titleConfig;
  }

  /**
   * Binds an already inflated view_common_title_layout view using the default component.
   */
  public static CommonTitleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static CommonTitleBinding bind(@NonNull View view, @Nullable Object component) {
    return (CommonTitleBinding)bind(component, view, R.layout.view_common_title_layout);
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (CommonTitleBinding)inflateInternal(inflater, R.layout.view_common_title_layout, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static CommonTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so no parent layout params apply and the caller
    // must attach the returned root.
    return (CommonTitleBinding)inflateInternal(inflater, R.layout.view_common_title_layout, null, false, component);
  }
}

/*
 * Abstract holder for the views of the acty_connect_we layout: it keeps one final reference per
 * named view and offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Every factory ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with that layout id, and those calls produce a concrete subclass, such as
 * ConnectFeedBinding in this package, whose constructor fills the fields. The short overloads pass
 * DataBindingUtil.getDefaultComponent() as the binding component. The class declares no bindable
 * variables, so callers use it only to reach views.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ActyConnectWeBinding extends ViewDataBinding {
  @NonNull
  public final TextView connectCustomService;

  @NonNull
  public final TextView connectFeed;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final ImageView imageView1;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final TextView tvItem1;

  @NonNull
  public final TextView tvItem10;

  @NonNull
  public final TextView tvItem2;

  @NonNull
  public final TextView tvItem3;

  @NonNull
  public final TextView tvItem4;

  @NonNull
  public final TextView tvItem5;

  @NonNull
  public final TextView tvItem6;

  @NonNull
  public final TextView tvItem7;

  @NonNull
  public final TextView tvItem8;

  @NonNull
  public final TextView tvItem9;

  /**
   * Arguments after the root follow alphabetical field order, which puts tvItem10 between tvItem1
   * and tvItem2, so a subclass must hand over its mapped views in exactly this sequence or fields
   * receive the wrong view.
   */
  protected ActyConnectWeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView connectCustomService, TextView connectFeed, Guideline guideline1,
      Guideline guideline2, Guideline guideline3, ImageView imageView1, ImageView imageView2,
      TextView tvItem1, TextView tvItem10, TextView tvItem2, TextView tvItem3, TextView tvItem4,
      TextView tvItem5, TextView tvItem6, TextView tvItem7, TextView tvItem8, TextView tvItem9) {
    super(_bindingComponent, _root, _localFieldCount);
    this.connectCustomService = connectCustomService;
    this.connectFeed = connectFeed;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.tvItem1 = tvItem1;
    this.tvItem10 = tvItem10;
    this.tvItem2 = tvItem2;
    this.tvItem3 = tvItem3;
    this.tvItem4 = tvItem4;
    this.tvItem5 = tvItem5;
    this.tvItem6 = tvItem6;
    this.tvItem7 = tvItem7;
    this.tvItem8 = tvItem8;
    this.tvItem9 = tvItem9;
  }

  /**
   * When root is non-null and attachToRoot is false, root only supplies layout parameters and the
   * returned root view is not added to it.
   */
  @NonNull
  public static ActyConnectWeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActyConnectWeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActyConnectWeBinding>inflateInternal(inflater, com.zenletia.galtabex.R.layout.acty_connect_we, root, attachToRoot, component);
  }

  /**
   * Same as the overload below with a null parent, so the inflated root is attached nowhere and
   * gets no parent layout parameters.
   */
  @NonNull
  public static ActyConnectWeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActyConnectWeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActyConnectWeBinding>inflateInternal(inflater, com.zenletia.galtabex.R.layout.acty_connect_we, null, false, component);
  }

  /**
   * Use this when the view was already inflated from acty_connect_we; it wraps that view instead
   * of creating a new one.
   */
  public static ActyConnectWeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActyConnectWeBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActyConnectWeBinding)bind(component, view, com.zenletia.galtabex.R.layout.acty_connect_we);
  }
}

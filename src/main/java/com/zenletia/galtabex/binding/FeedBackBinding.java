/*
 * Abstract binding for the layout_acty_feed_back layout, with no bindable variables. It exposes
 * three text inputs, a limited image grid, a RecyclerView and three text views as final fields.
 * The static bind and inflate overloads pass that layout id to the data binding library, fill in
 * the default component when none is given, and cast the result to this type.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.widget.LimitGridView;

public abstract class FeedBackBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText contactInput;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextInputEditText feedbackInput;

  @NonNull
  public final LimitGridView imageGrid;

  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TextView commitText;

  @NonNull
  public final TextInputEditText phoneInput;

  @NonNull
  public final TextView tipText;

  /**
   * Parameter order is tip text, feedback input, image grid, contact input, phone input, count
   * text, item list, then commit text. The three inputs share a type, so a subclass passing them
   * out of order compiles but wires the wrong field.
   */
  protected FeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tipText, TextInputEditText feedbackInput, LimitGridView imageGrid,
      TextInputEditText contactInput, TextInputEditText phoneInput, TextView countText,
      RecyclerView itemList, TextView commitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tipText = tipText;
    this.feedbackInput = feedbackInput;
    this.imageGrid = imageGrid;
    this.contactInput = contactInput;
    this.phoneInput = phoneInput;
    this.countText = countText;
    this.itemList = itemList;
    this.commitText = commitText;
  }

  /**
   * Binds an existing view inflated from layout_acty_feed_back rather than inflating a new one.
   */
  public static FeedBackBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FeedBackBinding bind(@NonNull View view, @Nullable Object component) {
    return (FeedBackBinding)bind(component, view, R.layout.layout_acty_feed_back);
  }

  @NonNull
  public static FeedBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * A non-null root supplies the layout params, and attachToRoot decides whether the view is also
   * added to it.
   */
  @NonNull
  public static FeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (FeedBackBinding)inflateInternal(inflater, R.layout.layout_acty_feed_back, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument form with a null parent and attachToRoot false, but it takes an
    // explicit component.
    return (FeedBackBinding)inflateInternal(inflater, R.layout.layout_acty_feed_back, null, false, component);
  }
}

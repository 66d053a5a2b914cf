/*
 * Declares the typed view holder for the data part list item layout. It holds eight non-null
 * views: a checkbox, two image views, a divider view and four other views that include three text
 * labels. It also holds two bindable variables, a DataPartDb part and a selected flag. Subclasses
 * implement the two setters, and the getters here only read back the stored fields. Every static
 * inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.acty_data_part_item_layout. The shorter overloads only add DataBindingUtil's default
 * component.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.lesson.db.DataPartDb;

public abstract class DataPartItemBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final CheckBox checkBox;

  @androidx.annotation.NonNull
  public final ImageView downloadStatusIcon;

  @androidx.annotation.NonNull
  public final ImageView partIcon;

  @androidx.annotation.NonNull
  public final View partLine;

  @androidx.annotation.NonNull
  public final TextView nameText;

  @androidx.annotation.NonNull
  public final RelativeLayout rootLayout;

  @androidx.annotation.NonNull
  public final TextView sizeText;

  @androidx.annotation.NonNull
  public final TextView statusText;

  /**
   * Written only through setPartData and may be null. When it is null, the subclass binds a null
   * name, a null size and a null icon url.
   */
  @androidx.databinding.Bindable
  protected DataPartDb mPartData;

  /**
   * Stays false until setSelected is called. The subclass shows the checkbox only when this is
   * true and sets it to GONE otherwise.
   */
  @androidx.databinding.Bindable
  protected boolean mSelected;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The part item
   * subclass passes 0, so onFieldChange never has anything to report.
   */
  protected DataPartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, ImageView downloadStatusIcon, ImageView partIcon, View partLine,
      TextView nameText, RelativeLayout rootLayout, TextView sizeText, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.downloadStatusIcon = downloadStatusIcon;
    this.partIcon = partIcon;
    this.partLine = partLine;
    this.nameText = nameText;
    this.rootLayout = rootLayout;
    this.sizeText = sizeText;
    this.statusText = statusText;
  }

  public abstract void setPartData(@androidx.annotation.Nullable DataPartDb partData);

  public abstract void setSelected(boolean selected);

  /**
   * Returns the last value passed to setSelected without touching the views.
   */
  public boolean isSelected() {
    return mSelected;
  }

  @androidx.annotation.Nullable
  public DataPartDb getPartData() {
    return mPartData;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the returned binding's
   * root view is not added to it.
   */
  @androidx.annotation.NonNull
  public static DataPartItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static DataPartItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated acty_data_part_item_layout, because bind matches the
   * view against that layout id.
   */
  public static DataPartItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DataPartItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The cast holds because inflateInternal creates the binding class tied to this layout id.
    return (DataPartItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.acty_data_part_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static DataPartItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // Passing a null parent with no attach inflates the view detached, without parent layout
    // parameters.
    return (DataPartItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.acty_data_part_item_layout, null, false, component);
  }

  @Deprecated
  public static DataPartItemBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (DataPartItemBinding)bind(component, view, R.layout.acty_data_part_item_layout);
  }
}

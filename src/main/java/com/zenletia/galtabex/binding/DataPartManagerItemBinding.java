/*
 * Holds typed references to the views of the data part manager list item layout and two bindable
 * values: whether the item is selected and the DataPartDb it shows. Callers get an instance from
 * inflate, which builds the views from acty_data_part_manager_item_layout, or from bind, which
 * wraps views already inflated from it. Each short overload fills in the default binding component
 * and delegates to the deprecated overload that takes one. Values go in only through the abstract
 * setters; the getters just read the protected fields.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.lesson.db.DataPartDb;

public abstract class DataPartManagerItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView name;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView status;

  /**
   * Read by isSelected. Nothing in this class writes it, so it reads false until a subclass stores
   * a value.
   */
  @Bindable
  protected boolean mSelected;

  /**
   * Read by getDataPart. It starts null, and setDataPart's annotation allows a null part.
   */
  @Bindable
  protected DataPartDb mDataPart;

  /**
   * Keeps the views the subclass located as final public fields. _localFieldCount goes to
   * ViewDataBinding, which sizes its tracking of observed fields with it.
   */
  protected DataPartManagerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, CheckBox checkBox, View divider, TextView name, ProgressBar progress,
      RelativeLayout container, TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.checkBox = checkBox;
    this.divider = divider;
    this.name = name;
    this.progress = progress;
    this.container = container;
    this.status = status;
  }

  public abstract void setSelected(boolean selected);

  public boolean isSelected() {
    return mSelected;
  }

  public abstract void setDataPart(@Nullable DataPartDb dataPart);

  @Nullable
  public DataPartDb getDataPart() {
    return mDataPart;
  }

  @NonNull
  public static DataPartManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Works like the four-argument inflate with the default component. When attachToParent is
    // true, the root is added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DataPartManagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DataPartManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DataPartManagerItemBinding>inflateInternal(inflater, R.layout.acty_data_part_manager_item_layout, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DataPartManagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so no parent layout params are applied and the root is left
    // detached.
    return ViewDataBinding.<DataPartManagerItemBinding>inflateInternal(inflater, R.layout.acty_data_part_manager_item_layout, null, false, component);
  }

  public static DataPartManagerItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DataPartManagerItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from acty_data_part_manager_item_layout and casts the shared
    // result to this type.
    return (DataPartManagerItemBinding)bind(component, view, R.layout.acty_data_part_manager_item_layout);
  }
}

/*
 * Abstract binding for layout_speed_spinner_item whose single exposed view is the speedText
 * TextView. Each static bind or inflate overload either fills in DataBindingUtil's default
 * component or passes the given one to ViewDataBinding, always with the layout_speed_spinner_item
 * id, and casts the result to this type. A concrete subclass finds the TextView and passes it to
 * the protected constructor, which stores it once in a final field.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class SpeedSpinnerItemBinding extends ViewDataBinding {
   @androidx.annotation.NonNull
   public final TextView speedText;

  /**
   * _localFieldCount tells the parent how many observed fields the subclass tracks; speedText is
   * final and is set only here.
   */
  protected SpeedSpinnerItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView speedText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speedText = speedText;
  }

  /**
   * Chains to the two-argument bind with DataBindingUtil's default component.
   */
  public static SpeedSpinnerItemBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the item view is added to root; with false, root only supplies layout
   * parameters and the view is returned unattached.
   */
  @androidx.annotation.NonNull
  public static SpeedSpinnerItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SpeedSpinnerItemBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    return (SpeedSpinnerItemBinding)bind(component, view, R.layout.layout_speed_spinner_item);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SpeedSpinnerItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    return (SpeedSpinnerItemBinding)inflateInternal(inflater, R.layout.layout_speed_spinner_item, root, attachToRoot, component);
  }

  /**
   * Equivalent to inflating with a null parent and no attach, so the returned view belongs to no
   * parent and parent-based layout parameters are not resolved.
   */
  @androidx.annotation.NonNull
  public static SpeedSpinnerItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static SpeedSpinnerItemBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    return (SpeedSpinnerItemBinding)inflateInternal(inflater, R.layout.layout_speed_spinner_item, null, false, component);
  }
}

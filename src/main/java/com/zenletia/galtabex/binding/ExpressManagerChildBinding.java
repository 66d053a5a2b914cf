/*
 * Typed holder for the express manager child layout. It exposes the root ConstraintLayout, seven
 * text views and three plain divider views. No bindable variables are declared, so callers fill
 * the text views themselves. Inflating and binding go through ViewDataBinding with
 * R.layout.layout_vh_express_manager_child. The overloads without a component use
 * DataBindingUtil's default one.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class ExpressManagerChildBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final ConstraintLayout rootLayout;

  @androidx.annotation.NonNull
  public final TextView modifyAddressText;

  @androidx.annotation.NonNull
  public final TextView expressNameText;

  @androidx.annotation.NonNull
  public final TextView expressNumberText;

  @androidx.annotation.NonNull
  public final TextView item1Text;

  @androidx.annotation.NonNull
  public final TextView item2Text;

  @androidx.annotation.NonNull
  public final TextView item3Text;

  @androidx.annotation.NonNull
  public final TextView timeFinishText;

  /**
   * The three line views are typed as plain View because only their presence and layout matter to
   * this class.
   */
  @androidx.annotation.NonNull
  public final View lineView1;

  @androidx.annotation.NonNull
  public final View lineView2;

  @androidx.annotation.NonNull
  public final View lineView3;

  /**
   * The parameter order must match the order in which the subclass passes its bindings slots,
   * because each argument lands in the field of the same position.
   */
  protected ExpressManagerChildBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, TextView modifyAddressText, TextView expressNameText,
      TextView expressNumberText, TextView item1Text, TextView item2Text, TextView item3Text,
      TextView timeFinishText, View lineView1, View lineView2, View lineView3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.modifyAddressText = modifyAddressText;
    this.expressNameText = expressNameText;
    this.expressNumberText = expressNumberText;
    this.item1Text = item1Text;
    this.item2Text = item2Text;
    this.item3Text = item3Text;
    this.timeFinishText = timeFinishText;
    this.lineView1 = lineView1;
    this.lineView2 = lineView2;
    this.lineView3 = lineView3;
  }

  /**
   * When attachToRoot is false, root only supplies layout parameters and the new view is not added
   * to it.
   */
  @androidx.annotation.NonNull
  public static ExpressManagerChildBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @androidx.annotation.NonNull
  public static ExpressManagerChildBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of an inflated layout_vh_express_manager_child, because bind checks
   * it against that layout id.
   */
  public static ExpressManagerChildBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ExpressManagerChildBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object component) {
    // The cast holds because inflateInternal creates the binding class tied to this layout id.
    return (ExpressManagerChildBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_vh_express_manager_child, root, attachToRoot, component);
  }

  @Deprecated
  @androidx.annotation.NonNull
  public static ExpressManagerChildBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object component) {
    // A null parent with no attach inflates the view detached, without parent layout parameters.
    return (ExpressManagerChildBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_vh_express_manager_child, null, false, component);
  }

  @Deprecated
  public static ExpressManagerChildBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object component) {
    // Argument order differs from the public overload: component comes first, then the view and
    // the layout id.
    return (ExpressManagerChildBinding)bind(component, view, R.layout.layout_vh_express_manager_child);
  }
}

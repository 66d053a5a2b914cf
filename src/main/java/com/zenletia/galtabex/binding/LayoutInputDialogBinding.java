/*
 * Declares the typed view holder for layout_input_dialog: a title, a cancel and a confirm TextView
 * plus an EditText, held as final non-null fields set by the subclass constructor. The
 * non-deprecated static overloads supply DataBindingUtil's default component and delegate to the
 * deprecated Object-typed ones. Those pass the layout id to bind or inflateInternal and cast the
 * result, so every path yields the library's binding class for this layout.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class LayoutInputDialogBinding extends ViewDataBinding {
  @androidx.annotation.NonNull
  public final TextView titleText;

  @androidx.annotation.NonNull
  public final TextView cancelText;

  /**
   * The only editable widget among the four views held here.
   */
  @androidx.annotation.NonNull
  public final EditText inputEdit;

  @androidx.annotation.NonNull
  public final TextView confirmText;

  /**
   * The four views are positional and three share the TextView type, so a subclass that passes
   * them out of the order title, cancel, input, confirm still compiles but wires the wrong views.
   */
  protected LayoutInputDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView cancelText, EditText inputEdit, TextView confirmText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.inputEdit = inputEdit;
    this.confirmText = confirmText;
  }

  /**
   * The view is expected to be the root of a tree inflated from layout_input_dialog.
   */
  public static LayoutInputDialogBinding bind(@androidx.annotation.NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated tree is added to root, while getRoot() still returns
   * the dialog layout's own root view.
   */
  @androidx.annotation.NonNull
  public static LayoutInputDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #bind(View)}.
   */
  @Deprecated
  public static LayoutInputDialogBinding bind(@androidx.annotation.NonNull View view,
      @androidx.annotation.Nullable Object bindingComponent) {
    // The cast holds because the library returns the binding class registered for
    // layout_input_dialog.
    return (LayoutInputDialogBinding)bind(bindingComponent, view, R.layout.layout_input_dialog);
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static LayoutInputDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Inflation and binding happen in one call, so the four fields refer to views from this same
    // inflation.
    return (LayoutInputDialogBinding)inflateInternal(inflater, R.layout.layout_input_dialog, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is given, so the dialog's root has no layout parameters until it is placed in a
   * container.
   */
  @androidx.annotation.NonNull
  public static LayoutInputDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object.
   *
   * @deprecated Use {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @androidx.annotation.NonNull
  public static LayoutInputDialogBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater,
      @androidx.annotation.Nullable Object bindingComponent) {
    // Returns a detached tree that the caller must add to a window or parent.
    return (LayoutInputDialogBinding)inflateInternal(inflater, R.layout.layout_input_dialog, null, false, bindingComponent);
  }
}

/*
 * Abstract data binding for a single bottom dialog row, the layout_bottom_dialog_item layout,
 * holding only its text view. Callers get an instance either by binding an inflated row view or by
 * inflating the layout. The factories without a component argument forward to the deprecated ones
 * with the default component, and those call ViewDataBinding.bind or inflateInternal and cast the
 * result.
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

import com.zenletia.galtabex.R;

public abstract class BottomDialogItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView itemText;

  /**
   * The row has no variables; the subclass supplies the text view it located and its own local
   * field count.
   */
  protected BottomDialogItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    TextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemText = itemText;
  }

  @Deprecated
  public static BottomDialogItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomDialogItemBinding)bind(component, view, R.layout.layout_bottom_dialog_item);
  }

  @Deprecated
  @NonNull
  public static BottomDialogItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params and the row is not added to it;
    // with true, the row becomes a child of root.
    return (BottomDialogItemBinding)inflateInternal(inflater, R.layout.layout_bottom_dialog_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static BottomDialogItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable Object component) {
    return (BottomDialogItemBinding)inflateInternal(inflater, R.layout.layout_bottom_dialog_item, null, false, component);
  }

  public static BottomDialogItemBinding bind(@NonNull View view) {
    // Forwards the default component, which is null unless one was set through DataBindingUtil.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomDialogItemBinding inflate(@NonNull LayoutInflater inflater,
                                                @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BottomDialogItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
}

/*
 * Abstract binding for layout_share_port_dialog, with no bindable variables. It exposes a title
 * text, a share GridView and a cancel text as final fields. Its bind and inflate overloads pass
 * that layout id to the data binding library, use the default component when none is given, and
 * cast the result to this type.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class SharePortDialogBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final GridView shareGrid;

  @NonNull
  public final TextView titleText;

  /**
   * Order is title text, share grid, then cancel text. The two TextViews share a type, so swapping
   * them compiles but wires the wrong field.
   */
  protected SharePortDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, GridView shareGrid, TextView cancelText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.shareGrid = shareGrid;
    this.cancelText = cancelText;
  }

  /**
   * Binds an already inflated layout_share_port_dialog view using the default component.
   */
  public static SharePortDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static SharePortDialogBinding bind(@NonNull View view, @Nullable Object component) {
    return (SharePortDialogBinding)bind(component, view, R.layout.layout_share_port_dialog);
  }

  @NonNull
  public static SharePortDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SharePortDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload with the default component. The parent supplies
    // layout params even when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SharePortDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (SharePortDialogBinding)inflateInternal(inflater, R.layout.layout_share_port_dialog, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static SharePortDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and no attaching, so the caller owns placing the returned root.
    return (SharePortDialogBinding)inflateInternal(inflater, R.layout.layout_share_port_dialog, null, false, component);
  }
}

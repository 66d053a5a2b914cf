/*
 * Abstract binding for the view_adapter_chooser_layout layout. It holds the chooser panel and its
 * two text views, plus a bindable showing flag that subclasses set through setVisible. Every
 * static bind and inflate overload funnels into the data binding library's bind or inflateInternal
 * with that layout id. Each one uses the default binding component when none is given and casts
 * the result to this type.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.widget.AdapterChooserPanel;

public abstract class AdapterChooserBinding extends ViewDataBinding {
  /**
   * Backing value for isVisible. Only a subclass's setVisible writes it, so it holds the Java
   * default of false until the first call.
   */
  @Bindable
  protected boolean showing;

  @NonNull
  public final AdapterChooserPanel chooserPanel;

  @NonNull
  public final TextView handleText;

  @NonNull
  public final TextView selectAllText;

  /**
   * Subclasses pass the views in this order: panel, handle text, select-all text.
   * ChooserSelectBindingImpl maps its slots 0, 2 and 1 onto them.
   */
  protected AdapterChooserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AdapterChooserPanel chooserPanel, TextView handleText, TextView selectAllText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chooserPanel = chooserPanel;
    this.handleText = handleText;
    this.selectAllText = selectAllText;
  }

  public abstract void setVisible(boolean visible);

  public boolean isVisible() {
    return showing;
  }

  /**
   * Binds an already inflated view rather than inflating one. The view must come from
   * view_adapter_chooser_layout for the cast to hold.
   */
  public static AdapterChooserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static AdapterChooserBinding bind(@NonNull View view, @Nullable Object component) {
    return (AdapterChooserBinding)bind(component, view, R.layout.view_adapter_chooser_layout);
  }

  @NonNull
  public static AdapterChooserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AdapterChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AdapterChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (AdapterChooserBinding)inflateInternal(inflater, R.layout.view_adapter_chooser_layout, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static AdapterChooserBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned binding's root is detached, and the
    // caller must add it to a hierarchy.
    return (AdapterChooserBinding)inflateInternal(inflater, R.layout.view_adapter_chooser_layout, null, false, component);
  }
}

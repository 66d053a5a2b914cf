/*
 * Abstract binding for the acty_part_layout layout. It exposes an included AdapterChooserBinding
 * and a RecyclerView, and holds the bindable visible flag that a concrete subclass sets. Its
 * static inflate and bind entry points all end in ViewDataBinding's internal inflate or bind for
 * that layout.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zenletia.galtabex.R;

public abstract class PartLayoutBinding extends ViewDataBinding {

  /**
   * Subclasses write this in setVisible, and isVisible just returns it.
   */
  @Bindable
  protected boolean mVisible;
  @NonNull
  public final AdapterChooserBinding mContent;
  @NonNull
  public final RecyclerView mRecyclerView;

  protected PartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
      , AdapterChooserBinding mContent
      , RecyclerView mRecyclerView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContent = mContent;
    // Registers the included binding as a child of this one, so executing this binding also runs
    // the included one's pending bindings.
    setContainedBinding(this.mContent);
    this.mRecyclerView = mRecyclerView;
  }

  public abstract void setVisible(boolean Visible);

  public boolean isVisible() {
    return mVisible;
  }

  @NonNull
  public static PartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.<PartLayoutBinding>inflateInternal(inflater, R.layout.acty_part_layout, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static PartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PartLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so the root comes back unattached for the caller to add.
    return ViewDataBinding.<PartLayoutBinding>inflateInternal(inflater, R.layout.acty_part_layout, null, false, bindingComponent);
  }

  public static PartLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PartLayoutBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Returns the binding that ViewDataBinding creates for a view already inflated from
    // acty_part_layout, cast to this type.
    return (PartLayoutBinding)bind(bindingComponent, view, R.layout.acty_part_layout);
  }
}

/*
 * Abstract binding for acty_rename_nickname_layout that exposes the nickname EditText and the
 * submit TextView, with no bindable variables. Its bind and inflate overloads pass that layout id
 * to the data binding library, fill in the default component when it is omitted, and cast the
 * result to this type.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

public abstract class RenameNicknameBinding extends ViewDataBinding {
  @NonNull
  public final EditText nicknameEdit;

  @NonNull
  public final TextView submitText;

  /**
   * Subclasses pass the edit field first and the submit text second.
   */
  protected RenameNicknameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText nicknameEdit, TextView submitText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nicknameEdit = nicknameEdit;
    this.submitText = submitText;
  }

  /**
   * Uses the default component. The view must already be inflated from
   * acty_rename_nickname_layout.
   */
  public static RenameNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static RenameNicknameBinding bind(@NonNull View view, @Nullable Object component) {
    return (RenameNicknameBinding)bind(component, view, R.layout.acty_rename_nickname_layout);
  }

  @NonNull
  public static RenameNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RenameNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Forwards to the four-argument overload, supplying the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RenameNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (RenameNicknameBinding)inflateInternal(inflater, R.layout.acty_rename_nickname_layout, root, attachToRoot, component);
  }

  /**
   * Receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static RenameNicknameBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the three-argument form with no parent and attachToRoot false, but it takes an
    // explicit component.
    return (RenameNicknameBinding)inflateInternal(inflater, R.layout.acty_rename_nickname_layout, null, false, component);
  }
}

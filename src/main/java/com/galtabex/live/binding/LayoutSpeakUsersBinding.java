/*
 * Declares the typed binding for the layout_speak_users layout. It exposes a single RecyclerView
 * and holds no bindable variables. Every inflate and bind overload resolves to the
 * layout_speak_users resource. The overloads without a component argument pass DataBindingUtil's
 * default component, so every call ends in inflateInternal or the protected bind.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galtabex.live.R;

public abstract class LayoutSpeakUsersBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView speakUsersList;

  protected LayoutSpeakUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView speakUsersList) {
    super(_bindingComponent, _root, _localFieldCount);
    // No adapter or layout manager is set on the list here, so the list shows no items until a
    // caller attaches them.
    this.speakUsersList = speakUsersList;
  }

  @NonNull
  public static LayoutSpeakUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSpeakUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSpeakUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the caller must add the returned root view to a parent itself.
    return ViewDataBinding.<LayoutSpeakUsersBinding>inflateInternal(inflater, R.layout.layout_speak_users, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSpeakUsersBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSpeakUsersBinding>inflateInternal(inflater, R.layout.layout_speak_users, null, false, component);
  }

  public static LayoutSpeakUsersBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSpeakUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a layout_speak_users layout.
    return (LayoutSpeakUsersBinding)bind(component, view, R.layout.layout_speak_users);
  }
}

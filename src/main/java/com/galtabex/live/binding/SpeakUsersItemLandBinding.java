package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.live.R;

/**
 * Holds the icon and name views of R.layout.layout_speak_users_item_land. All bind and inflate
 * variants resolve to that one layout id.
 */
public abstract class SpeakUsersItemLandBinding extends ViewDataBinding {
  @NonNull
  public final ImageView userIcon;

  @NonNull
  public final TextView userName;

  protected SpeakUsersItemLandBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView userIcon, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userIcon = userIcon;
    this.userName = userName;
  }

  public static SpeakUsersItemLandBinding bind(@NonNull View view) {
    // Uses the default component from DataBindingUtil. The view must come from
    // layout_speak_users_item_land for the cast below to hold.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SpeakUsersItemLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #bind(View view)}
   */
  @Deprecated
  public static SpeakUsersItemLandBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast expects the binding created for layout_speak_users_item_land. A view from another
    // layout does not yield this type.
    return (SpeakUsersItemLandBinding)bind(bindingComponent, view, R.layout.layout_speak_users_item_land);
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #inflate(LayoutInflater inflater, ViewGroup root,
   * boolean attachToRoot)}
   */
  @Deprecated
  @NonNull
  public static SpeakUsersItemLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (SpeakUsersItemLandBinding)inflateInternal(inflater, R.layout.layout_speak_users_item_land, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static SpeakUsersItemLandBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #inflate(LayoutInflater inflater)}
   */
  @Deprecated
  @NonNull
  public static SpeakUsersItemLandBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent with attachToRoot false returns a detached view. The parent layout params from
    // LayoutInflater are not applied.
    return (SpeakUsersItemLandBinding)inflateInternal(inflater, R.layout.layout_speak_users_item_land, null, false, bindingComponent);
  }
}

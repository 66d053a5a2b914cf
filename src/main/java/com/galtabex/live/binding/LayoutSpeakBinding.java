/*
 * Declares the typed binding for the layout_speak layout. It exposes the container and hand icon
 * views and a bindable MicViewModel speaker. setSpeaker is abstract so the implementation can
 * watch the view model and its observable fields, and getSpeaker returns the stored value. Every
 * inflate and bind overload resolves to the layout_speak resource, and the short forms add
 * DataBindingUtil's default component.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.live.R;
import com.galtabex.live.speak.MicViewModel;

public abstract class LayoutSpeakBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat speakContainer;

  @NonNull
  public final ImageView handIcon;

  /**
   * May be null. In that case the implementation binds the default background and hand drawables
   * and attaches no click listener.
   */
  @Bindable
  protected MicViewModel speaker;

  protected LayoutSpeakBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat speakContainer, ImageView handIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.speakContainer = speakContainer;
    this.handIcon = handIcon;
  }

  public abstract void setSpeaker(@Nullable MicViewModel speaker);

  @Nullable
  public MicViewModel getSpeaker() {
    return speaker;
  }

  @NonNull
  public static LayoutSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component argument fall through to the deprecated ones with
    // DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutSpeakBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSpeakBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSpeakBinding>inflateInternal(inflater, R.layout.layout_speak, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static LayoutSpeakBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<LayoutSpeakBinding>inflateInternal(inflater, R.layout.layout_speak, null, false, component);
  }

  public static LayoutSpeakBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSpeakBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view is the root of a layout_speak layout.
    return (LayoutSpeakBinding)bind(component, view, R.layout.layout_speak);
  }
}

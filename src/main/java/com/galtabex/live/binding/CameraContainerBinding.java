/*
 * Gives typed access to the five views of the camera container layout and keeps one bindable flag,
 * cameraOpen, whose setter a subclass supplies. Every static bind and inflate overload ends in
 * ViewDataBinding's bind or inflateInternal with the layout_camera_container layout id. The
 * overloads without a component argument pass DataBindingUtil's default component. The constructor
 * fills the public final view fields once, and callers change the flag only through setCameraOpen.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.camera.KLiveCamera;
import com.galtabex.live.R;

public abstract class CameraContainerBinding extends ViewDataBinding {
  @NonNull
  public final KLiveCamera cameraView;

  @NonNull
  public final AppCompatImageView cameraIcon;

  @NonNull
  public final TextView cameraText;

  @NonNull
  public final ConstraintLayout cameraContainer;

  @NonNull
  public final View previewView;

  /**
   * Starts false; setCameraOpen in the subclass writes it, and getCameraOpen reads it back without
   * taking any lock.
   */
  @Bindable
  protected boolean cameraOpen;

  /**
   * The view references are stored in the order the subclass supplies them, and the local field
   * count is handed to ViewDataBinding unchanged.
   */
  protected CameraContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      KLiveCamera cameraView, AppCompatImageView cameraIcon, TextView cameraText,
      ConstraintLayout cameraContainer, View previewView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cameraView = cameraView;
    this.cameraIcon = cameraIcon;
    this.cameraText = cameraText;
    this.cameraContainer = cameraContainer;
    this.previewView = previewView;
  }

  /**
   * Binds an already inflated view of this layout by routing through the deprecated two-argument
   * bind with the default component.
   */
  public static CameraContainerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout for root through the four-argument overload, attaching to root only when
   * attachToRoot is true.
   */
  @NonNull
  public static CameraContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Abstract here; the subclass stores the value and marks the binding dirty so the camera views
   * change on the next rebind.
   */
  public abstract void setCameraOpen(boolean cameraOpen);

  public boolean getCameraOpen() {
    return cameraOpen;
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   *
   * @Deprecated use {@link #bind(View view)}
   */
  @Deprecated
  public static CameraContainerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (CameraContainerBinding)bind(bindingComponent, view, R.layout.layout_camera_container);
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
  public static CameraContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (CameraContainerBinding)inflateInternal(inflater, R.layout.layout_camera_container, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @NonNull
  public static CameraContainerBinding inflate(@NonNull LayoutInflater inflater) {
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
  public static CameraContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Same as the root-less inflate above, with null and false passed explicitly.
    return (CameraContainerBinding)inflateInternal(inflater, R.layout.layout_camera_container, null, false, bindingComponent);
  }
}

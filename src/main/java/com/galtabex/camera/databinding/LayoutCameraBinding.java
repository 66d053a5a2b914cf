/*
 * Typed binding for the camera layout that exposes its CameraView child and offers the usual ways
 * to obtain one: bind to a root view that is already inflated, or inflate the layout with or
 * without a parent. Every overload ends in a library call given R.layout.layout_camera and casts
 * the result to this type. The concrete object therefore comes from the mapper that handles that
 * layout id.
 */
package com.galtabex.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.camera.R;
import com.otaliastudios.cameraview.CameraView;

public abstract class LayoutCameraBinding extends ViewDataBinding {

  @NonNull
  public final CameraView cameraView;

  protected LayoutCameraBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CameraView cameraView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Set once at construction; the subclass passes the view it found under the cameraView id.
    this.cameraView = cameraView;
  }

  public static LayoutCameraBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCameraBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id passed here is the key DataBinderMapperImpl matches, together with the root
    // view's tag.
    return (LayoutCameraBinding)bind(component, view, R.layout.layout_camera);
  }

  @Deprecated
  @NonNull
  public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (LayoutCameraBinding)inflateInternal(inflater, R.layout.layout_camera, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the layout is inflated detached, as with a null root and attachToRoot false.
    return (LayoutCameraBinding)inflateInternal(inflater, R.layout.layout_camera, null, false, component);
  }
}

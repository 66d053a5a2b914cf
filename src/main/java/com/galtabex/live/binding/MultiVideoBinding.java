/*
 * Base binding for layout_multi_video. It exposes the included camera container binding and the
 * LinearLayoutCompat as public final fields. It offers static factories that either inflate the
 * layout or bind an already inflated view. Subclasses such as the scrolling variant do the bind
 * work and choose the local field count.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class MultiVideoBinding extends ViewDataBinding {

    @NonNull
    public final CameraContainerBinding cameraContainer;
    @NonNull
    public final LinearLayoutCompat multiVideoLayout;
    protected MultiVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CameraContainerBinding cameraContainer
            , LinearLayoutCompat multiVideoLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraContainer = cameraContainer;
        // This makes this binding the container of the included one, so rebind requests from the
        // camera container go through this binding.
        setContainedBinding(this.cameraContainer);
        this.multiVideoLayout = multiVideoLayout;
    }
    @NonNull
    public static MultiVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads that take no component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static MultiVideoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MultiVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent and attachToRoot false, the inflated root is returned unattached.
        return ViewDataBinding.<MultiVideoBinding>inflateInternal(inflater, com.galtabex.live.R.layout.layout_multi_video, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static MultiVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<MultiVideoBinding>inflateInternal(inflater, com.galtabex.live.R.layout.layout_multi_video, root, attachToRoot, bindingComponent);
    }
    public static MultiVideoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static MultiVideoBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view was inflated from layout_multi_video, because bind looks up
        // the binding for that layout id.
        return (MultiVideoBinding)bind(bindingComponent, view, com.galtabex.live.R.layout.layout_multi_video);
    }
}

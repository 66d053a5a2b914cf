/*
 * Abstract binding for the video item layout, exposing an image view, a title text view and a
 * YUVView as public fields, with no bound variables. Every inflate and bind overload resolves to
 * layout_video_item. The overloads without a component pass DataBindingUtil's default one, and
 * each result is cast to this class.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galtabex.live.R;
import com.galtabex.live.main.ui.widget.YUVView;

public abstract class VideoItemBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final TextView title;
    @NonNull
    public final YUVView yuvView;

    /**
     * The three views are mapped and cast by the subclass before they arrive here; this class only
     * stores them in final fields.
     */
    protected VideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AppCompatImageView image, TextView title, YUVView yuvView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
        this.yuvView = yuvView;
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // No parent is given and attachToRoot is false, so the inflated item is returned detached.
        return (VideoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_item, null, false, _bindingComponent);
    }

    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static VideoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (VideoItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_video_item, root, attachToRoot, _bindingComponent);
    }

    public static VideoItemBinding bind(@NonNull View view) {
        // Wraps a view that was already inflated from layout_video_item instead of inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static VideoItemBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (VideoItemBinding)bind(_bindingComponent, view, R.layout.layout_video_item);
    }
}

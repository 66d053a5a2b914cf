/*
 * Abstract binding for the exo layout that exposes its player view as a public field and declares
 * no variables. Each inflate and bind overload resolves to layout_exo. The overloads without a
 * component fall back to DataBindingUtil's default component, and the overloads that take one are
 * deprecated. The cast at each return requires the layout's registered binding to extend this
 * class.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.galtabex.live.R;

public abstract class ExoPlayerBinding extends ViewDataBinding {
    @NonNull
    public final SimpleExoPlayerView player;

    protected ExoPlayerBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleExoPlayerView player) {
        super(_bindingComponent, _root, _localFieldCount);
        this.player = player;
    }

    @NonNull
    public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        // With a null parent and attachToRoot false, the player view is returned detached, and the
        // caller must add it to a parent.
        return (ExoPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_exo, null, false, _bindingComponent);
    }

    @NonNull
    public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ExoPlayerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (ExoPlayerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_exo, root, attachToRoot, _bindingComponent);
    }

    /**
     * Wraps a view that was already inflated from layout_exo rather than inflating a new one.
     */
    public static ExoPlayerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExoPlayerBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (ExoPlayerBinding)bind(_bindingComponent, view, R.layout.layout_exo);
    }
}

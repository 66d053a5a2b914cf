/*
 * Abstract binding for the mic panel layout. It exposes a circular progress bar, a linear
 * container, a frame and an icon, and holds a MicViewModel speaker that a subclass applies through
 * setSpeaker. The inflate and bind factories all resolve to layout_mic_panel, either through
 * inflateInternal or through the base bind. The overloads without a component pass
 * DataBindingUtil's default one. getSpeaker returns whatever was stored last, which is null until
 * setSpeaker has run.
 */
package com.galtabex.live.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.galtabex.live.R;
import com.galtabex.live.speak.MicViewModel;

public abstract class MicPanelBinding extends ViewDataBinding {
    @NonNull
    public final CircleProgressBar progressBar;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final ImageView icon;
    @Bindable
    protected MicViewModel speaker;

    /**
     * The four views arrive already mapped from the inflated tree and cast by the subclass
     * constructor; this base constructor only stores them in final fields.
     */
    protected MicPanelBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleProgressBar progressBar, LinearLayout container, FrameLayout frame, ImageView icon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.container = container;
        this.frame = frame;
        this.icon = icon;
    }
    public abstract void setSpeaker(@Nullable MicViewModel speaker);

    @Nullable
    public MicViewModel getSpeaker() {
        return speaker;
    }

    @NonNull
    public static MicPanelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MicPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (MicPanelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_mic_panel, null, false, _bindingComponent);
    }

    @NonNull
    public static MicPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static MicPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        // A non-null root with attachToRoot true adds the inflated panel to that parent before the
        // binding is returned.
        return (MicPanelBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_mic_panel, root, attachToRoot, _bindingComponent);
    }

    public static MicPanelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MicPanelBinding bind(@NonNull View view, @Nullable Object _bindingComponent) {
        return (MicPanelBinding)bind(_bindingComponent, view, R.layout.layout_mic_panel);
    }
}

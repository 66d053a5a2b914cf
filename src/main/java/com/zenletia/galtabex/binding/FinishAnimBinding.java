/*
 * Binds the layout_finish_anim layout and exposes an image view and a text view as final fields.
 * Each inflate and bind overload funnels into ViewDataBinding with that one layout id and casts
 * the result to this abstract type. The protected constructor only stores views a subclass has
 * already mapped.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;

/**
 * FinishAnimation
 */
public abstract class FinishAnimBinding extends ViewDataBinding {
    /**
     * Assigned only in the constructor, so it stays the view found at binding time.
     */
    @NonNull
    public final ImageView finishImage;
    @NonNull
    public final TextView finishText;

    /**
     * Both views are stored as given; a subclass must pass them in image-then-text order.
     */
    protected FinishAnimBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView finishImage, TextView finishText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.finishImage = finishImage;
        this.finishText = finishText;
    }

    @NonNull
    public static FinishAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and defers to the four-argument form.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FinishAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (FinishAnimBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_finish_anim, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FinishAnimBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent and unattached, since the delegate passes null and false.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FinishAnimBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (FinishAnimBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_finish_anim, null, false, bindingComponent);
    }

    public static FinishAnimBinding bind(@NonNull View view) {
        // The view must be the root of layout_finish_anim for the cast to succeed.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FinishAnimBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (FinishAnimBinding)bind(bindingComponent, view, R.layout.layout_finish_anim);
    }

}

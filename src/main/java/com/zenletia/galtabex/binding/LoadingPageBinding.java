/*
 * Binds layout_view_loading_page, exposing its FrameLayout and holding a bindable Flag for the
 * lesson detail state. The setter is abstract, while the getter returns the protected field that
 * subclasses assign. Every inflate and bind overload passes the same layout id and casts to this
 * abstract type.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.lesson.lessondetail.model.Flag;

public abstract class LoadingPageBinding extends ViewDataBinding {
    /**
     * Protected so a subclass's setter can write it; it may be null, and the getter reads it back
     * unchanged.
     */
    @Bindable
    protected Flag lessonDetailState;
    /**
     * Set once by the constructor from the view the subclass mapped.
     */
    @NonNull
    public final FrameLayout loadingContainer;

    protected LoadingPageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout loadingContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingContainer = loadingContainer;
    }

    /**
     * Abstract so each subclass decides how a new value reaches the view; null is allowed by the
     * annotation.
     */
    public abstract void setLessonDetailState(@Nullable Flag lessonDetailState);

    @Nullable
    public Flag getLessonDetailState() {
        return lessonDetailState;
    }

    @NonNull
    public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component and delegates to the four-argument
        // overload.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (LoadingPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_view_loading_page, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and no attachment.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static LoadingPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (LoadingPageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.layout_view_loading_page, null, false, bindingComponent);
    }

    public static LoadingPageBinding bind(@NonNull View view) {
        // The view must be the root of layout_view_loading_page for the cast to succeed.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LoadingPageBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (LoadingPageBinding)bind(bindingComponent, view, R.layout.layout_view_loading_page);
    }

}

/*
 * Declares the abstract data-binding class for the base action-bar activity layout: a content
 * frame, two included layouts (toolbar and titleBar) and two bindable variables whose setters a
 * generated subclass implements. Callers get an instance through the static bind or inflate
 * factories. Each factory funnels into ViewDataBinding with this layout's id, so the returned
 * object is whatever concrete binding the data-binding mapper builds for that layout.
 */
package com.zenletia.galtabex.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.BaseDatabindingActivity;
import com.zenletia.galtabex.lesson.lessondetail.model.Flag;

public abstract class BaseActionBarActivityBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final FrameLayout contentFrame;

    /**
     * Holds the value last passed to setLessonDetail, and stays null until a subclass setter
     * stores one.
     */
    @androidx.databinding.Bindable
    protected Flag lessonDetail;

    @androidx.annotation.NonNull
    public final ViewErrorPageBinding toolbar;

    @androidx.annotation.NonNull
    public final CommonTitleBinding titleBar;

    /**
     * Title-bar settings handed in through setViewModel and read back through getViewModel.
     */
    @androidx.databinding.Bindable
    protected BaseDatabindingActivity.TitleBarConfig viewModel;

    public abstract void setLessonDetail(@androidx.annotation.Nullable Flag flag);

    public abstract void setViewModel(@androidx.annotation.Nullable BaseDatabindingActivity.TitleBarConfig titleBarConfig);

    /**
     * Receives views already located by the subclass. The two included bindings are registered as
     * contained, so their pending bindings run together with this binding's own.
     */
    protected BaseActionBarActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout contentFrame, ViewErrorPageBinding toolbar, CommonTitleBinding titleBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentFrame = contentFrame;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.titleBar = titleBar;
        setContainedBinding(this.titleBar);
    }

    /**
     * Binds an existing view of this layout, using the default component set on DataBindingUtil.
     */
    public static BaseActionBarActivityBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static BaseActionBarActivityBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        return (BaseActionBarActivityBinding) ViewDataBinding.bind(component, view, R.layout.layout_base_actionbar_activity);
    }

    @androidx.annotation.NonNull
    public static BaseActionBarActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    public static BaseActionBarActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static BaseActionBarActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        return (BaseActionBarActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_base_actionbar_activity, null, false, component);
    }

    @Deprecated
    @androidx.annotation.NonNull
    public static BaseActionBarActivityBinding inflate(@androidx.annotation.NonNull LayoutInflater inflater, @androidx.annotation.Nullable ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        return (BaseActionBarActivityBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_base_actionbar_activity, root, attachToRoot, component);
    }

    @androidx.annotation.Nullable
    public Flag getLessonDetail() {
        return this.lessonDetail;
    }

    @androidx.annotation.Nullable
    public BaseDatabindingActivity.TitleBarConfig getViewModel() {
        return this.viewModel;
    }
}

package com.zenletia.galtabex.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zenletia.galtabex.lesson.daylesson.model.bean.IDay;

/**
 * Exposes the cell of layout_day_item and the day it shows. DayItemBinding binds it.
 */
public abstract class DayItemBindingBase extends ViewDataBinding {
    @NonNull
    public final FrameLayout rootView;
    @Bindable
    protected IDay day;

    protected DayItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                 FrameLayout rootView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootView = rootView;
    }

    @Nullable
    public IDay getDay() {
        return day;
    }

    public abstract void setDay(@Nullable IDay day);

    /** Shows the day in the cell now. */
    public void bind(@Nullable IDay day) {
        setDay(day);
        executePendingBindings();
    }
}

package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

/**
 * A layout that inflates its own content (getLayoutId) into itself when built, then calls
 * onFinishAddView so the subclass can find its child views.
 */
public abstract class BaseCustomLayout extends FrameLayout {

    public BaseCustomLayout(Context context) {
        this(context, null);
    }

    public BaseCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        onFinishAddView();
    }

    protected abstract int getLayoutId();

    protected void onFinishAddView() {
    }
}

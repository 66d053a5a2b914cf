/*
 * Placeholder LinearLayout for empty content; it adds no behaviour and is only built from inflated
 * XML.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 *  !空页面！
 */
public class EmptyMessageView extends LinearLayout {
    public EmptyMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Error-state layout whose retry button, looked up after inflation, forwards its clicks to an
 * optional listener.
 */
package com.zenletia.galtabex.common.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenletia.galtabex.R;

/**
 *  !错误页面！
 */
public class ErrorMessageView extends LinearLayout implements View.OnClickListener {

    /** 重新加载按钮*/
    private TextView mButton;
    /** 错误按钮点击监听器*/
    private OnClickErrorButtonListener mListener;

    public ErrorMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.empty_page_btn:
                // With no listener set the click is ignored, so a listener can be attached or
                // replaced at any time.
                if (mListener != null) {
                    mListener.onClickErrorButton(v);
                }
                break;
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must contain empty_page_btn, otherwise findViewById returns null and
        // registering the click listener throws.
        mButton = (TextView) findViewById(R.id.empty_page_btn);
        mButton.setOnClickListener(this);
    }

    public void setOnClickErrorButtonListener(OnClickErrorButtonListener mListener) {
        this.mListener = mListener;
    }

    public interface OnClickErrorButtonListener {
        public void onClickErrorButton(View view);
    }
}

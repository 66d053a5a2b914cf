/*
 * A share dialog anchored to the bottom of the screen, built through data binding, with two option
 * entries and a cancel entry. Taps on the wechatText and weiboText views are forwarded to the
 * ShareListener as onFirstOption and onSecondOption. Only the cancel entry dismisses the dialog.
 * show() sets the bottom gravity and full width after the super call.
 */
package com.zenletia.galtabex.widget.daylesson.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.DayLessonShareBinding;

/**
 * 每日课程分享的dialog
 */
public class DayLessonShareDialog extends Dialog {

    /**
     * Kept so onCreate can obtain a LayoutInflater from the same context the dialog was created
     * with.
     */
    private Context context;
    /**
     * May be null; option taps then have no effect, and the dialog stays open.
     */
    private ShareListener listener;
    private DayLessonShareBinding binding;

    public DayLessonShareDialog(@NonNull Context context, ShareListener listener) {
        super(context, R.style.common_dialog_display_style);
        this.context = context;
        this.listener = listener;

        // Outside touches do not close the dialog; the back key still can, because cancelability
        // is left at the Dialog default here.
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding is created only in onCreate, so the binding field stays null until the
        // dialog is first shown.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_day_lesson_share, null, false);
        setContentView(binding.getRoot());

        binding.cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DayLessonShareDialog.this.dismiss();
            }
        });

        binding.wechatText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Option taps do not dismiss the dialog; the listener is responsible for closing
                // it if it needs to.
                if (listener != null){
                    listener.onFirstOption();
                }
            }
        });

        binding.weiboText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onSecondOption();
                }
            }
        });
    }

    @Override
    public void show() {
        super.show();

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        // MATCH_PARENT width with BOTTOM gravity makes the dialog span the whole screen width
        // along its lower edge.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
    }

    /**
     * onFirstOption corresponds to the wechatText view and onSecondOption to the weiboText view in
     * the bound layout.
     */
    public interface ShareListener{
        void onFirstOption();
        void onSecondOption();
    }
}

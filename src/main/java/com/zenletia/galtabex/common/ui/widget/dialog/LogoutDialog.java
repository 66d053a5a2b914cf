/*
 * Bottom-docked logout confirmation dialog. It holds its activity weakly and builds the content in
 * onCreate only while that activity still exists. Both buttons notify the listener and then
 * dismiss. The back key is swallowed, and outside touches are disabled once shown, so only the
 * buttons close it.
 */
package com.zenletia.galtabex.common.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.LogoutConfirmBindingBase;

import java.lang.ref.WeakReference;

public class LogoutDialog extends Dialog {

    private OnLogoutClickListener mListener;
    /**
     * Holding the activity weakly lets it be collected even while this dialog object is still
     * referenced.
     */
    private WeakReference<Activity> mContextWef;

    public LogoutDialog(Activity context, OnLogoutClickListener listener) {
        super(context, R.style.common_dialog_display_style);
        mContextWef = new WeakReference<Activity>(context);
        mListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the activity has already been collected, the dialog dismisses itself without setting
        // any content.
        if (mContextWef.get() != null) {
            LogoutConfirmBindingBase binding = DataBindingUtil.inflate(mContextWef.get().getLayoutInflater(),
                    R.layout.dialog_logout_layout, null, false);

            binding.cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCancel();
                    }
                    dismiss();
                }
            });

            binding.confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onConfirm();
                    }
                    dismiss();
                }
            });
            setContentView(binding.getRoot());
        } else {
            dismiss();
        }
    }

    public void show() {
        super.show();
        // Outside-touch cancelling is turned off on every show, after the window is up.
        this.setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialog_anim_style);//设置窗口弹出动画
        WindowManager.LayoutParams lp = window.getAttributes();

        // Full width combined with bottom gravity makes the dialog span the bottom edge of the
        // screen.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        window.setAttributes(lp);
    }

    @Override
    public void onBackPressed() {
        //not processing
    }

    public interface OnLogoutClickListener {

        void onCancel();

        void onConfirm();
    }
}

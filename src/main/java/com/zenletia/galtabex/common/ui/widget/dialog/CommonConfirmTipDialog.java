/*
 * Confirm/cancel dialog whose views come from a data-binding layout inflated in onCreate, which
 * runs when the dialog is first created or shown. Every text setter checks for the binding and
 * silently does nothing before then. Both buttons notify the optional listener and then dismiss.
 * The String and int setTitle overloads write the message binding, while setContent writes the
 * title binding.
 */
package com.zenletia.galtabex.common.ui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.galtabex.library.base.color.DensityUtils;
import com.zenletia.galtabex.KcApplicationDelegate;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.ConfirmDialogBinding;

public class CommonConfirmTipDialog extends Dialog implements View.OnClickListener {
    private static String TAG = CommonConfirmTipDialog.class.getSimpleName();

    public static final int COMMON_DIALOG_MESSAGE_CONTENT = 1;

    private TextView mTitle, mCancle, mConfirm, mMessageContent;
    private OnDialogClickListener mListener;
    private Context mContext;
    private int mCurrContentTypeDialog = COMMON_DIALOG_MESSAGE_CONTENT;
    private ViewStub mMessageContentStub;
    private ConfirmDialogBinding mBinding;

    public CommonConfirmTipDialog(Context context) {
        super(context, R.style.common_dialog_display_style);
        mContext = context;
        // Touches outside the dialog do not close it, so it closes only through its buttons or the
        // back key.
        setCanceledOnTouchOutside(false);
    }

    /**
     * Hides the cancel button and its divider. It reads mBinding without a check, so it must be
     * called after onCreate.
     */
    public void dissmissCancelBtn() {
        mBinding.cancelButton.setVisibility(View.GONE);
        mBinding.divider.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        // The listener is called before dismiss, so it runs while the dialog is still showing.
        switch (v.getId()) {
            case R.id.dialog_cancel:
                if (mListener != null) {
                    mListener.cancleClick();
                }
                this.dismiss();
                break;
            case R.id.dialog_confirm:
                if (mListener != null) {
                    mListener.confirmClick();
                }
                this.dismiss();
                break;
        }
    }

    protected void onCreate(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext),
                R.layout.dialog_common_confirm_layout, null, false);
        setContentView(mBinding.getRoot());
        // Both bound texts start as null until a setter supplies them.
        mBinding.setTitle(null);
        mBinding.setMessage(null);
        mBinding.cancelButton.setOnClickListener(this);
        mBinding.confirmButton.setOnClickListener(this);
        super.onCreate(savedInstanceState);
    }

    /**
     * Both arguments are resource ids, resolved through
     * KcApplicationDelegate.instance.initLogger().getResources().
     */
    public void setCancleTxt(int color, int text) {
        if (mBinding != null) {
            mBinding.cancelButton.setTextColor(KcApplicationDelegate.instance.initLogger().getResources().getColor(color));
            mBinding.cancelButton.setText(KcApplicationDelegate.instance.initLogger().getResources().getString(text));
        }
    }

    public void setClickListener(OnDialogClickListener listener) {
        this.mListener = listener;
    }

    public void setConfirmTxt(int text) {
        // Defaults the confirm text colour to black.
        setConfirmTxt(R.color.black, text);
    }

    public void setContent(int color, int resId) {
        if (mBinding != null) {
            // A resId of zero or less clears the title text to null instead of loading a string.
            mBinding.setTitle(resId > 0 ? KcApplicationDelegate.instance.initLogger().getResources().getString(resId) : null);
            mBinding.titleText.setTextColor(KcApplicationDelegate.instance.initLogger().getResources().getColor(color));
        }
    }

    public void setTitle(String title) {
        if (mBinding != null) {
            mBinding.setMessage(title);
            mBinding.messageText.setTextColor(KcApplicationDelegate.instance.initLogger().getResources().getColor(R.color.black));
        }

    }

    public void show() {
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();

        // Applied after super.show() so the window exists and onCreate has run. It fixes the width
        // at 280dp converted to pixels.
        lp.width = DensityUtils.dp2px(this.getContext(), 280.0F);
        window.setAttributes(lp);
    }

    @Override
    public void setTitle(int msg) {
        setTitle(R.color.black, msg);
    }

    public void setTitle(int color, int msg) {
        // TextView.setTextSize takes scaled pixels, so the default is 16sp.
        setTitle(color, msg, 16);
    }

    public void setTitle(int color, int msg, int textSize) {
        if (mBinding != null) {
            mBinding.setMessage(KcApplicationDelegate.instance.initLogger().getResources().getString(msg));
            mBinding.messageText.setTextColor(KcApplicationDelegate.instance.initLogger().getResources().getColor(color));
            mBinding.messageText.setTextSize(textSize);
        }
    }

    public void setContent(String content) {
        if (mBinding != null) {
            mBinding.setTitle(content);
            // Plain-string content is always coloured gray_80.
            mBinding.titleText.setTextColor(KcApplicationDelegate.instance.initLogger().getResources().getColor(R.color.gray_80));
        }
    }

    public void setConfirmTxt(int color, int text) {
        if (mBinding != null) {
            mBinding.confirmButton.setTextColor(KcApplicationDelegate.instance.initLogger().getResources().getColor(color));
            mBinding.confirmButton.setText(KcApplicationDelegate.instance.initLogger().getResources().getString(text));
        }
    }


    public interface OnDialogClickListener {

        void cancleClick();

        void confirmClick();
    }
}

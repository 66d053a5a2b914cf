/*
 * Payment result dialog with success, failure and pending states, each filling the same icon,
 * title, subtitle and button. showSuccess starts a countdown on mHandler that relabels the button
 * each second and then calls gotoMain, which notifies the listener and dismisses. The other
 * states, a button tap and cancelling all stop that countdown. The dialog starts non-cancelable,
 * and each show method sets cancelability for its state.
 */
package com.zenletia.galtabex.common.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.galtabex.library.base.color.DensityUtils;
import com.zenletia.galtabex.R;

public class PayResultDialog extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener {

    public interface OnClickListener {
        void onClick(View view);
    }

    private View mView;
    private ImageView mResultIcon;
    private TextView mTitle;
    private TextView mSubTitle;
    private TextView mMainButton;
    private Activity mActivity;

    private OnClickListener mOnClickListener;

    private static final int WHAT_COUNT_DOWN = 1;
    /**
     * Countdown length in milliseconds. Each step subtracts 1000.
     */
    private static final int TOTAL_COUNT_DOWN = 3000;

    /**
     * When true, onBackPressed returns early so the back key does nothing.
     */
    private boolean disablePress = false;

    /**
     * Created with the constructing thread's Looper, so the dialog must be built on a thread that
     * has one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == WHAT_COUNT_DOWN) {
                Message msgCountDown = Message.obtain();
                // Starting at 3000, the button shows 3, 2 and 1 at remaining values 2000, 1000 and
                // 0. The step that reaches -1000 closes the dialog, about three seconds after the
                // first message.
                msgCountDown.arg1 = msg.arg1 - 1000;
                msgCountDown.what = WHAT_COUNT_DOWN;

                if (msgCountDown.arg1 >= 0) {

                    setBtnText(getContext().getResources().getString(R.string.pay_btn_count_down_text, msgCountDown.arg1 / 1000 + 1));
                    sendMessageDelayed(msgCountDown, 1000);
                } else {
                    // If the activity is finishing, the countdown just stops without notifying the
                    // listener or dismissing.
                    if (!mActivity.isFinishing()) {
                        gotoMain(null);
                    }
                }
            }
        }
    };

    public PayResultDialog(Activity context) {
        this(context, false);
    }

    public PayResultDialog(Activity context, boolean disablePress) {
        super(context, R.style.Dialog);
        this.disablePress = disablePress;

        mActivity = context;

        Window dialogWindow = this.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        dialogWindow.setAttributes(lp);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mView = inflater.inflate(R.layout.layout_dialog_pay_result, null);

        mResultIcon = (ImageView) mView.findViewById(R.id.iv_result_icon);
        mTitle = (TextView) mView.findViewById(com.galtabex.shell.R.id.tv_title);
        mSubTitle = (TextView) mView.findViewById(com.galtabex.shell.R.id.tv_subtitle);
        mMainButton = (TextView) mView.findViewById(R.id.btn_main);
        mMainButton.setOnClickListener(this);

        setContentView(mView);
        setCanceledOnTouchOutside(false);

        // Cancelling is off until showSuccess or showFail enables it, so back does not cancel the
        // pending state.
        setCancelable(false);
        // Cancelling clears every pending countdown message so the dialog cannot close itself
        // afterwards.
        setOnCancelListener(this);
    }

    /**
     * v is null when called from the countdown, so the listener must accept a null view.
     */
    private void gotoMain(View v) {

        if (mOnClickListener != null) {
            mOnClickListener.onClick(v);
        }
        dismiss();
    }

    private void setBtnText(String text) {
        mMainButton.setText(text);
    }

    private void setBtnVisable(int visable) {
        mMainButton.setVisibility(visable);
    }

    private void setDialogResultIcon(int res) {
        mResultIcon.setImageResource(res);
    }

    private void setDialogResultIconVisiable(int visable) {
        mResultIcon.setVisibility(visable);
    }

    private void setDialogSubtitle(String text) {
        mSubTitle.setText(text);
    }

    private void setDialogSubtitleVisiable(int visable) {
        mSubTitle.setVisibility(visable);
    }

    private void setDialogTitle(String text) {
        mTitle.setText(text);
    }

    private void setDialogTitleVisiable(int visable) {
        mTitle.setVisibility(visable);
    }

    @Override
    public void onBackPressed() {
        if (disablePress) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_main) {
            // The countdown is stopped first so it cannot call gotoMain a second time after this
            // tap.
            mHandler.removeCallbacksAndMessages(null);
            gotoMain(v);
        }
    }

    public void setOnClickListener(OnClickListener listener) {
        this.mOnClickListener = listener;
    }

    public void show() {
        super.show();
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);

        WindowManager.LayoutParams lp = window.getAttributes();
        // Screen width minus 25dp on each side. If dp2px returns 75 for 25dp, a 1080-pixel display
        // gives 930.
        lp.width = mActivity.getWindowManager().getDefaultDisplay().getWidth() - (2 * DensityUtils.dp2px(getContext(), 25.0F));

        window.setAttributes(lp);
    }

    public void showFail(String title, String subtitle) {
        // Stops any running success countdown before switching to the failure view.
        mHandler.removeMessages(WHAT_COUNT_DOWN);
        setCancelable(true);
        setDialogResultIcon(R.drawable.img_pay_fail);
        setDialogTitle(title);
        setDialogSubtitle(subtitle);
        setBtnVisable(View.GONE);

        // An already visible dialog is updated in place, and none is shown once the activity is
        // finishing.
        if (!isShowing() && !mActivity.isFinishing()) {
            show();
        }
    }

    public void showPending() {
        mHandler.removeMessages(WHAT_COUNT_DOWN);
        setCancelable(false);
        setDialogResultIconVisiable(View.GONE);
        setDialogTitle(mActivity.getString(R.string.pay_pending_title));
        setDialogSubtitle(mActivity.getString(R.string.pay_pending_subtitle));
        setBtnVisable(View.GONE);

        if (!isShowing() && !mActivity.isFinishing()) {
            show();
        }
    }

    public void showSuccess(String title, String subtitle) {
        setDialogResultIcon(R.drawable.img_pay_success);
        setDialogTitle(title);
        setDialogSubtitle(subtitle);
        setBtnVisable(View.VISIBLE);

        // Any earlier countdown is removed before starting a new one, so repeated calls do not run
        // two countdowns.
        mHandler.removeMessages(WHAT_COUNT_DOWN);
        Message countDownMessage = Message.obtain();
        countDownMessage.what = WHAT_COUNT_DOWN;
        countDownMessage.arg1 = TOTAL_COUNT_DOWN;
        // The first message is handled without delay, so the button reads 3 as soon as the
        // countdown starts.
        mHandler.sendMessage(countDownMessage);
        setCancelable(true);
        if (!isShowing() && !mActivity.isFinishing()) {
            show();
        }
    }
}

/*
 * Modal confirmation dialog shown after a subscription succeeds. onCreate inflates the layout
 * through data binding and makes a tap on the primary text notify the optional listener and then
 * dismiss. The back key is ignored, so that tap is the only way out shown here.
 * setSubscribeSuccessTip writes into the binding, and show fixes the window width once the dialog
 * is on screen.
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

import com.galtabex.library.base.color.DensityUtils;
import com.zenletia.galtabex.R;
import com.zenletia.galtabex.binding.DialogSubscribeSuccessBinding;

public class SubscribeSuccessDialog extends Dialog {

    /**
     * Kept as an Activity because onCreate inflates through its layout inflater.
     */
    private Activity mContext;
    private OnClickListener mListener;

    private DialogSubscribeSuccessBinding binding;

    public SubscribeSuccessDialog(Activity context) {
        super(context, R.style.common_dialog_display_style);
        mContext = context;
    }

    // The theme argument is ignored; the dialog always uses its own style.
    public SubscribeSuccessDialog(Activity context, int theme) {
        super(context, R.style.common_dialog_display_style);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(mContext.getLayoutInflater(), R.layout.dialog_subscribe_success_layout, null, false);
        binding.primaryText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onConfirm();
                }
                // Dismisses whether or not a listener was set.
                dismiss();
            }
        });
        setContentView(binding.getRoot());
    }

    public void setOnClickListener(OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onBackPressed() {
        //屏蔽back事件
    }

    /**
     * Requires onCreate to have run, because binding is null until then; call it after show().
     */
    public void setSubscribeSuccessTip(String tip){
        binding.secondaryText.setText(tip);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is fixed at 275 dp, converted to pixels for the screen density; the height keeps
        // its layout value.
        lp.width = DensityUtils.dpToPx(getContext(), 275.0F);
        window.setAttributes(lp);
    }

    public interface OnClickListener {
        void onConfirm();
    }
}

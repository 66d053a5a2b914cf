/*
 * Shows a centered modal that cannot be cancelled and offers a single action. onCreate inflates
 * the layout and wires the upgrade button. Pressing it closes the dialog, then passes the click to
 * the listener given at construction. show() sets the window gravity before displaying.
 */
package com.zenletia.galtabex.widget.address.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import com.zenletia.galtabex.R;

/**
 * 地址升级失败提醒 弹窗
 */
public class AddressUpgradeFailedDialog extends AppCompatDialog {

    private View.OnClickListener upgradeListener;

    public AddressUpgradeFailedDialog(Context context, View.OnClickListener listener) {
        // Uses the shared dialog style; making it non-cancelable already in the constructor means
        // the back key cannot close it, and onCreate repeats this together with blocking outside
        // touches.
        super(context, R.style.common_dialog_display_style);

        setCancelable(false);
        this.upgradeListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setCancelable(false);
        setCanceledOnTouchOutside(false);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.dialog_address_upgrade_failed, null);
        view.findViewById(R.id.btn_upgrade_now).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before the caller's listener runs, and the listener
                // receives the button view; it is called without a null check, so a listener must
                // be supplied.
                AddressUpgradeFailedDialog.this.dismiss();
                upgradeListener.onClick(v);
            }
        });
        setContentView(view);
    }

    @Override
    public void show() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setAttributes(lp);
        super.show();
    }
}

/*
 * Thin wrapper over the shared LoadingDialog.INSTANCE singleton.
 */
package com.zenletia.galtabex.common.ui;

import android.content.Context;

import com.galtabex.library.base.color.LoadingDialog;
import com.zenletia.galtabex.R;

public class LoadingDialogHelper {


    /**
     * Uses the default loading message resource.
     */
    public void showLoadingDialog(Context context) {
        showLoadingDialogWithMessage(context, R.string.dialog_loading_message);
    }

    public void showLoadingDialogWithMessage(Context context, int messageId) {
        LoadingDialog.INSTANCE.showWithMessage(context, messageId);
    }

    /**
     * The isShowing check makes hiding a no-op when no dialog is shown.
     */
    public void hideLoadingDialog() {
        if (LoadingDialog.INSTANCE.isShowing()) {
            LoadingDialog.INSTANCE.dismiss();
        }
    }

}

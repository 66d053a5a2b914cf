/*
 * Asks, through a confirm/cancel tip dialog with a title, content text and two buttons, before a
 * list of items is downloaded. On confirm, the mobile-downloading setting is saved as true before
 * success receives the list. Cancel only calls failure. Both callbacks may be null.
 */
package com.zenletia.galtabex.common.dialog

import android.app.Activity

import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.setting.model.SettingModel

class KcCheckWifiDownloadDialog<T>(
        activity: Activity,
        val success: ((List<T>) -> Unit)? = null,
        val failure: (() -> Unit)? = null) {

    private var dialog = CommonConfirmTipDialog(activity)

    fun showDialog(list: List<T>) {
        // Closing any visible copy first lets showDialog be called again on the same object, and
        // each call installs a new listener bound to the new list.
        cancel()
        dialog.show()
        dialog.setTitle(R.color.black, R.string.dialog_net_state_title, 18)
        dialog.setContent(R.color.gray_70, R.string.dialog_net_state_content_download)
        dialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
        dialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.allow)
        dialog.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
            override fun cancleClick() {
                failure?.invoke()
            }

            override fun confirmClick() {
                // Remember that downloading over the mobile network is allowed
                SettingModel.setMobileDownloading(true)
                success?.invoke(list)
            }
        })
    }

    fun cancel() {
        if (dialog.isShowing) {
            dialog.dismiss()
        }
    }
}

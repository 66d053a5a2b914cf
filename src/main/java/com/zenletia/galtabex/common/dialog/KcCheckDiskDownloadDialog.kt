/*
 * Shows a confirm/cancel tip dialog for a list of download items, reusing one dialog instance per
 * object. showDialog closes any visible copy, shows the dialog, sets its title and button texts,
 * and installs a listener: confirm hands the same list to success, cancel calls failure. Both
 * callbacks are optional, so a null one makes that button do nothing here.
 */
package com.zenletia.galtabex.common.dialog

import android.app.Activity

import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.lesson.download.IDownloadItem

class KcCheckDiskDownloadDialog<T : IDownloadItem>(
        activity: Activity,
        val success: ((List<T>) -> Unit)? = null,
        val failure: (() -> Unit)? = null) {

    private var spaceLackDialog = CommonConfirmTipDialog(activity)

    fun showDialog(list: List<T>) {
        // Dismissing first lets a repeated call reuse the single dialog instead of stacking
        // another, and the listener is replaced on every call, so only the latest list reaches
        // success.
        cancel()
        spaceLackDialog.show()
        spaceLackDialog.setTitle(R.color.black, R.string.view_download_lesson_downloading_limit_space, 15)
        spaceLackDialog.setCancleTxt(R.color.dialog_cancle_bule, R.string.cancel)
        spaceLackDialog.setConfirmTxt(R.color.dialog_cancle_bule, R.string.view_download_lesson_downloading_limit_space_confirm)
        spaceLackDialog.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
            override fun cancleClick() {
                failure?.invoke()
            }

            override fun confirmClick() {
                success?.invoke(list)
            }
        })
    }

    fun cancel() {
        if (spaceLackDialog.isShowing) {
            spaceLackDialog.dismiss()
        }
    }
}

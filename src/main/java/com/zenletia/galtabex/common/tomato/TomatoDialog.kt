/*
 * Wraps one Activity and keeps the last AlertDialog it showed. Each public method sets up a
 * builder with its text and buttons and hands it to show. show dismisses the previous dialog,
 * makes the new one non-cancelable and displays it. Button lambdas run from the platform's click
 * handling, which also closes the dialog.
 */
package com.zenletia.galtabex.common.tomato

import android.app.Activity
import android.app.AlertDialog

/**
 * The tomato screen's dialogs. One shows at a time; a new one replaces the one showing.
 */
class TomatoDialog(private val activity: Activity) {

    private var dialog: AlertDialog? = null

    private fun show(builder: AlertDialog.Builder) {
        // On first use dialog is null and nothing is dismissed.
        dialog?.dismiss()
        // Non-cancelable, so neither the back key nor a tap outside closes it; the user leaves
        // only through a button.
        dialog = builder.setCancelable(false).show()
    }

    fun showPauseDialog(message: String, onResume: () -> Unit) {
        show(AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton("继续") { _, _ -> onResume() })
    }

    fun showResultDialog(message: String, button: String, onClick: () -> Unit) {
        show(AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(button) { _, _ -> onClick() })
    }

    fun showConfirmDialog(title: String, message: String, onConfirm: () -> Unit, onCancel: () -> Unit) {
        show(AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton("确定") { _, _ -> onConfirm() }
                .setNegativeButton("取消") { _, _ -> onCancel() })
    }

    fun showStopDialog(title: String, tomatoCount: Int, keepText: String, onKeep: () -> Unit, stopText: String, onStop: () -> Unit) {
        // For example, tomatoCount 3 gives the message "已获得3个番茄".
        show(AlertDialog.Builder(activity).setTitle(title).setMessage("已获得${tomatoCount}个番茄")
                .setPositiveButton(keepText) { _, _ -> onKeep() }
                .setNegativeButton(stopText) { _, _ -> onStop() })
    }
}

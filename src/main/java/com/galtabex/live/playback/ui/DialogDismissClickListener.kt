/*
 * Dismisses the held AlertDialog on any click, the same behaviour as DialogCloseClickListener.
 */
package com.galtabex.live.playback.ui

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class DialogDismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}

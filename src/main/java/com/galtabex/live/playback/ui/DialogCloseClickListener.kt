/*
 * A click listener that dismisses the AlertDialog given at construction, whichever view was
 * clicked.
 */
package com.galtabex.live.playback.ui

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class DialogCloseClickListener(private val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(v: View) {
        dialog.dismiss()
    }
}

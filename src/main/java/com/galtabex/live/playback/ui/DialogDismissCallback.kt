/*
 * Bridges DialogInterface dismissal to a no-argument lambda, called on each onDismiss while the
 * dialog argument is ignored.
 */
package com.galtabex.live.playback.ui

import android.content.DialogInterface

internal class DialogDismissCallback(private val callback: () -> Unit) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        callback()
    }
}

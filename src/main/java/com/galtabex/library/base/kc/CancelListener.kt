/*
 * Dialog cancel listener whose handler does nothing when a dialog is cancelled.
 */
package com.galtabex.library.base.kc

import android.content.DialogInterface

internal object CancelListener: DialogInterface.OnCancelListener {
    override fun onCancel(di: DialogInterface) {

    }
}

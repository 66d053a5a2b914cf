/*
 * Dialog button listener that dismisses the dialog, whichever button index was pressed.
 */
package com.galtabex.library.base.kc

import android.content.DialogInterface

internal object DismissClickListener: DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {
        di.dismiss()
    }
}

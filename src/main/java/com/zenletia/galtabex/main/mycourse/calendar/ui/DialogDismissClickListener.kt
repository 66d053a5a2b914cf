/*
 * Dismisses the given AlertDialog on any click; the clicked view is ignored.
 */
package com.zenletia.galtabex.main.mycourse.calendar.ui

import android.view.View
import androidx.appcompat.app.AlertDialog

internal class DialogDismissClickListener(private val dialog: AlertDialog) : View.OnClickListener {

  override fun onClick(v: View?) {
    dialog.dismiss()
  }
}

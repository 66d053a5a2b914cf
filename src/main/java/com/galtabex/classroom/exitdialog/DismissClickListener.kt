/*
 * Shared click handler that closes the exit dialog the fragment's companion tracks, ignoring the
 * view.
 */
package com.galtabex.classroom.exitdialog

import android.view.View

internal class DismissClickListener : (View) -> Unit {
    override fun invoke(v: View) {
        ExitDialogFragment.dismiss()
    }

    companion object {
        val instance = DismissClickListener()
    }
}

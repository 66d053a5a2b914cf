/*
 * Shared click listener for lesson rows that does nothing when invoked.
 */
package com.zenletia.galtabex.lesson.download.ui

import android.view.View

object NoopItemClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}

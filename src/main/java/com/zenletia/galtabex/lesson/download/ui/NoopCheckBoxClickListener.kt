/*
 * Click listener whose onClick ignores the clicked view and does nothing.
 */
package com.zenletia.galtabex.lesson.download.ui

import android.view.View

object NoopCheckBoxClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}

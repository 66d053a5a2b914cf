package com.galtabex.live.playback.ui

import android.view.View

/**
 * On any click, hands the ErrorDisplayTask's errorCode to that same task's callback.
 */
internal class RetryClickListener(private val task: ErrorDisplayTask) : View.OnClickListener {
    override fun onClick(v: View) {
        task.callback.accept(task.errorCode)
    }
}

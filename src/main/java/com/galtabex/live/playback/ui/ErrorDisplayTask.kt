/*
 * Fills a PlayerFragment's error panel with the message, code and button label, wires retry to
 * callback, then shows the panel.
 */
package com.galtabex.live.playback.ui

import com.galtabex.live.model.ResultCallback

internal class ErrorDisplayTask(private val fragment: PlayerFragment, private val message: String, val errorCode: Int, val callback: ResultCallback<Int>) : Runnable {

    override fun run() {
        // Example: message "x" with code 1002 gives "x(errorCode:1002)", with no space before the
        // parenthesis.
        fragment.binding.errorText.text = message + "(errorCode:" + errorCode + ")"
        fragment.binding.errorButton.text = fragment.errorActionText(errorCode)
        fragment.binding.errorButton.setOnClickListener(RetryClickListener(this))
        fragment.uiState!!.errorVisible.set(true)
        fragment.refreshView()
    }
}

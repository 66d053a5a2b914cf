/*
 * Runnable singleton whose run() does nothing, usable wherever a task is required.
 */
package com.galtabex.live.playback.ui

internal object NoOpRunnable : Runnable {
    override fun run() {
    }
}

/*
 * Adapts a Kotlin lambda to Runnable, so run() just invokes the wrapped action.
 */
package com.galtabex.live.playback.ui

internal class ActionRunnable(private val action: () -> Unit) : Runnable {
    override fun run() {
        action()
    }
}

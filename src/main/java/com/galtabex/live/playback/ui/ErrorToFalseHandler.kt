/*
 * Turns any Throwable into a false result for the wrapped callback and discards the error.
 */
package com.galtabex.live.playback.ui

internal class ErrorToFalseHandler(private val callback: (Boolean) -> Unit) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        callback(false)
    }
}

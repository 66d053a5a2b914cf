/*
 * Wraps a (Boolean) -> Unit lambda as a Function1 and passes each result straight through.
 */
package com.galtabex.live.playback.ui

internal class BooleanResultForwarder(private val callback: (Boolean) -> Unit) : Function1<Boolean, Unit> {
    override fun invoke(success: Boolean) = callback(success)

}

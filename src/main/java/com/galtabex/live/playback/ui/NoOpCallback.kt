/*
 * Singleton no-argument function whose invoke returns without doing anything, usable as a default
 * callback.
 */
package com.galtabex.live.playback.ui

internal object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}

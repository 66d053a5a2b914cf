/*
 * A shared no-argument lambda that does nothing, for callers that need a placeholder.
 */
package com.galtabex.live.playback.ui

internal object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}

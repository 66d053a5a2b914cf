/*
 * Gives every playback callback it overrides an empty body, so it can be used where a
 * Player.PlayerCallback is required but events should be ignored.
 */
package com.galtabex.live.model.livedomain.player

class NoOpPlayBackStateListener : Player.PlayerCallback {
    override fun onEnd() {
    }

    override fun onPause() {
    }

    override fun onPlay() {
    }

    override fun onStop() {
    }

    override fun onBuffering(lastBlock: Boolean) {
    }

    override fun onBufferComplete() {
    }
}

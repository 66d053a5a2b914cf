/*
 * Playback control adds stop, release and an enabled flag to live action handling.
 */
package com.galtabex.live.model.playback

interface PlayerControl: LiveActionHandler {
    fun stop()
    fun release()
    var isEnabled: Boolean
}

/*
 * Playback contract where a callback supplies bytes, with start, stop and release.
 */
package com.galtabex.live.model.livedomain.player.audio

interface IAudioPlayer {
    fun setCallback(callback: ((Int) -> ByteArray))

    fun stop()
    fun start()
    fun release()
}

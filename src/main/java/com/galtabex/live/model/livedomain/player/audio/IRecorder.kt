/*
 * Capture contract: recorded bytes and volume levels reach callers through callbacks registered
 * before start.
 */
package com.galtabex.live.model.livedomain.player.audio

interface IRecorder {
    var isRecording: Boolean

    fun setDataCallback(callback: (ByteArray) -> Unit)

    fun setVolumeCallback(callback: (Int) -> Unit)

    fun start()

    fun stop()
}

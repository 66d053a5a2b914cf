/*
 * Contract for an audio engine with a prepare, reset and release lifecycle and a start and stop
 * running state, passing captured bytes to a consumer and reporting results, volume and state
 * through callbacks.
 */
package com.galtabex.live.model.livedomain.player.audio

import com.galtabex.live.model.ResultCallback

interface IAudioEngine {
    fun prepare()
    fun reset()
    fun release()
    fun setDataSubject(subject: io.reactivex.functions.Consumer<ByteArray>)
    fun setResultCallback(callback: ResultCallback<Boolean>)
    fun setVolumeCallback(callback: ((Int) -> Unit))
    fun setLive(live: Boolean)

    fun start()
    fun stop()
    fun isRunning(): Boolean

    val dataCallback: (ByteArray) -> Unit
    fun getStateCallback(): (Boolean) -> Unit
}

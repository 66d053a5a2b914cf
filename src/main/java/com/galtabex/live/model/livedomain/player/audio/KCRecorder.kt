package com.galtabex.live.model.livedomain.player.audio

import com.galtabex.live.model.DataCallBack
import io.reactivex.functions.Consumer

/**
 * Records the mic, cancels the echo and hands out Opus-encoded chunks while sending.
 */
interface KCRecorder {
    var isRunning: Boolean

    /**
     * Takes the PCM being played, for the echo canceller.
     */
    val pcmCallback: (ByteArray) -> Unit

    val bufferStateListener: (isBuffering: Boolean) -> Unit

    fun release()

    fun start()

    fun stop()

    fun startSend()

    fun stopSend()

    fun headSetChanged(dataCallBack: DataCallBack<Boolean>)

    fun setRecorderVolumeCallback(callback: (volume: Int) -> Unit)

    fun getOpusBytesObservable(consumer: Consumer<ByteArray>)
}

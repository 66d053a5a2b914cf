package com.galtabex.live.model.livedomain.player.audio

/**
 * Mic side of the live room: whether the mic may be used and the audio tools set up for it.
 */
interface IAudioManager {
    var isLive: Boolean

    fun setController(controller: AudioStateSource?)

    fun isEnabled(): Boolean

    fun initAudioTools()

    fun requestMic(callback: (Boolean) -> Unit)

    companion object {
        val instance: IAudioManager by lazy { KcAudioManager() }
    }
}

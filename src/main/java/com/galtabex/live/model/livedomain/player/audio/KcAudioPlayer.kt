/*
 * Thin IAudioPlayer that forwards data supply, start and stop to the shared AudioController, while
 * release does nothing.
 */
package com.galtabex.live.model.livedomain.player.audio

class KcAudioPlayer : IAudioPlayer {
    override fun release() {

    }

    override fun setCallback(callback: (Int) -> ByteArray) {
        AudioController.setSpeakerDataCallBack(callback)
    }

    override fun stop() {
        AudioController.stopPlay()
    }

    override fun start() {
        AudioController.startPlay()
    }

}

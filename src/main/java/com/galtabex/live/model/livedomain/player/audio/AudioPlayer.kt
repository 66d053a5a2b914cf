package com.galtabex.live.model.livedomain.player.audio

import android.media.AudioTrack

/**
 * The live audio's track and the player's own gain (0 to 1) applied when decoding.
 */
object AudioPlayer {
    fun getAudioTrack(): AudioTrack? = AudioController.getAudioTrack()

    fun getVolume(): Float = AudioController.getPcmVol()

    fun setVolume(volume: Float) = AudioController.setPcmVol(volume)
}

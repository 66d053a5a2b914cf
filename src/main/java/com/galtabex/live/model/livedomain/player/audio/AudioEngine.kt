package com.galtabex.live.model.livedomain.player.audio

import android.media.AudioTrack

/**
 * Whether the live room's audio is recording or playing.
 */
class AudioEngine private constructor() {
    fun isRecording() = AudioController.isRecording()

    fun isPlaying() = AudioController.getAudioTrack()?.playState == AudioTrack.PLAYSTATE_PLAYING

    companion object {
        val instance = AudioEngine()
    }
}

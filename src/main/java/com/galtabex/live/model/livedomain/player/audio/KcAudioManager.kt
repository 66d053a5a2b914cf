/*
 * Picks which AudioController track plays sound, based on whether the attached AudioStateSource is
 * playing and ready and whether the session is live. requestMic hooks the source's state changes
 * so that the tools are rebuilt through initAudioTools before the caller's callback runs. Setting
 * isLive to false resets the shared delay settings.
 */
package com.galtabex.live.model.livedomain.player.audio

import android.media.AudioTrack
import android.media.MediaRecorder
import com.galtabex.live.Env
import com.galtabex.live.log.doLog
import com.galtabex.live.model.livedomain.player.audio.echo.bean.DelayItem

class KcAudioManager : IAudioManager {
    override var isLive: Boolean = false
        set(value) {
            field = value
            if (!value) {
                // Leaving live mode restores the shared delay item to playback defaults and clears
                // the first-check flag, so the next live session decides afresh.
                Env.sDelayItem = DelayItem("playback", false, 0, false)
                AudioController.setFirstCheck(false)
            }
        }

    var audioController: AudioStateSource? = null

    override fun setController(controller: AudioStateSource?) {
        audioController = controller
    }

    override fun isEnabled(): Boolean {
        return audioController?.isPlaying() == true
    }

    override fun initAudioTools() {
        val className = KcAudioManager::class.java.name
        doLog(className, "initAudioTools")
        AudioController.createMediaAudioTools()
        if (audioController != null) {
            if (audioController?.isPlaying() == true) {
                AudioController.createCallAudioTools()

                if (audioController?.isReady() == true) {
                    AudioController.initOpensl()
                }

                //是否能使用低延时
                var useLowDelay = true

                // Only a live session without OpenSL recording reconsiders the choice. For
                // example, a live session with no OpenSL recording and a VOICE_COMMUNICATION
                // source gets the call track, while a non-live session keeps the normal track.
                if (Env.sDelayItem?.useOpenslRecord != true && isLive) { //直播环境下低延时没有成功
                    val source = AudioController.getAudioRecord()?.audioSource
                    when {
                        //先看录音状态
                        source == MediaRecorder.AudioSource.VOICE_COMMUNICATION -> useLowDelay = false
                        AudioController.getCallAudioTrack()?.state == AudioTrack.STATE_INITIALIZED -> useLowDelay = true
                        else -> useLowDelay = false
                    }
                }

                AudioController.updateAudioTrack(
                    if (useLowDelay) {
                        AudioController.getNormalAudioTrack()
                    } else {
                        AudioController.getCallAudioTrack()
                    }
                )
            } else {
                AudioController.updateAudioTrack(AudioController.getNormalAudioTrack())
            }
        } else {
            AudioController.updateAudioTrack(AudioController.getNormalAudioTrack())
        }
        // Runs on every branch, so the speaker state follows whichever track was chosen.
        AudioController.updateSpeakerState()
    }

    override fun requestMic(callback: ((Boolean) -> Unit)) {
        audioController?.setStateListener {
            // The tools are rebuilt before the caller is told, so the caller sees the updated
            // track.
            if (audioController?.isPlaying() == true) {
                initAudioTools()
            }
            callback(it)
        }
    }
}

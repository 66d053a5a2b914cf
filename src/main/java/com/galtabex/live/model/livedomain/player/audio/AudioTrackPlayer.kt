/*
 * Plays PCM audio through the AudioTrack held by AudioController, pulling data from a callback on
 * its own "audiotrack" coroutine context. start plays the shared track and launches a fresh lazy
 * job that loops while the track is playing, asking the callback for 960 bytes each pass and
 * writing what comes back. stop stops the track and cancels the job, and release also releases the
 * track. Track calls look the track up from AudioController each time instead of keeping it.
 */
package com.galtabex.live.model.livedomain.player.audio

import android.media.AudioTrack
import com.galtabex.live.buildInvokePath
import com.galtabex.live.log.doLog
import com.galtabex.live.log.getOrCreateThreadContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield

class AudioTrackPlayer : IAudioPlayer {

    private val coroutineContext = getOrCreateThreadContext("audiotrack")
    private var dataCallback: ((size: Int) -> ByteArray)? = null

    /**
     * Counts every job created, including the initial one that is never started.
     */
    var createCount = 0

    private fun createPlayJob(): Job {
        createCount++
        return GlobalScope.launch(coroutineContext, CoroutineStart.LAZY) {
            val audioTrackLocal = AudioController.getAudioTrack()
            doLog(
                javaClass.name,
                "startPlay audioTrack:${AudioController.getAudioTrack()} audioTrack.state:${audioTrackLocal?.state}"
            )

            // The loop ends once the track leaves PLAYSTATE_PLAYING, for example after stop calls
            // AudioTrack.stop.
            while (AudioController.getAudioTrack()?.playState == AudioTrack.PLAYSTATE_PLAYING) {
                if (dataCallback != null) {
                    val startTime = System.currentTimeMillis()
                    // The returned array may be any length, because the write uses data.size, not
                    // 960.
                    val data = dataCallback!!.invoke(960)
                    try {
                        AudioController.getAudioTrack()?.write(
                            data,
                            0,
                            data.size
                        )
                    } catch (e: Exception) {
                        doLog(
                            javaClass.name,
                            "audio play error${e.stackTrace.buildInvokePath(15)}"
                        )
                    }
                    val endTime = System.currentTimeMillis()
                }
                // Lets cancellation take effect and lets other work on the context run; with no
                // callback set, the loop only yields.
                yield()
            }
        }
    }

    /**
     * This initial job is never started; start always replaces it with a fresh one.
     */
    private var playJob: Job = createPlayJob()


    init {
        doLog(javaClass.name, "init audiotrack player")
    }

    override fun stop() {
        doLog(javaClass.name, "stopPlay")
        // Stop is only sent to an initialized track, and any exception from it is ignored.
        if (AudioController.getAudioTrack()?.state == AudioTrack.STATE_INITIALIZED) {
            try {
                AudioController.getAudioTrack()?.stop()
            } catch (e: Exception) {
            }
        }
        playJob.cancel()
    }

    override fun release() {
        stop()
        AudioController.getAudioTrack()?.release()
    }

    override fun setCallback(callback: (size: Int) -> ByteArray) {
        dataCallback = callback
    }

    override fun start() {
        if (AudioController.getAudioTrack()?.state == AudioTrack.STATE_INITIALIZED) {
            AudioController.getAudioTrack()?.play()
            doLog(javaClass.name, "startPlay")
            // Cancels the previous loop so that two loops never write to the track at once.
            if (playJob.isActive) {
                playJob.cancel()
            }
            playJob = createPlayJob()
            playJob.start()
        }
    }

    /**
     * Writes straight to the track, outside the callback loop.
     */
    fun write(data: ByteArray) {
        AudioController.getAudioTrack()?.write(data, 0, data.size)
    }
}

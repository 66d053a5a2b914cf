/*
 * Wraps the native WebrtcInterface echo canceller. Construction loads the webrtc_echo library,
 * opens the canceller at 48000 and logs the device's output frames per buffer. Far-end audio goes
 * in through processSpeaker. Mic audio goes through processMic, which passes Env.sDelayItem's
 * delay and returns the canceller's output. The first call time of each path is logged once and
 * cleared by reset. Release closes the native side, and ensureOpened can then reopen it.
 */
package com.galtabex.live.model.livedomain.player.audio.echocancel

import android.content.Context
import android.media.AudioManager
import android.os.Build
import com.galtabex.live.Env
import com.galtabex.live.echo.WebrtcInterface
import com.galtabex.live.log.doLog

class WebrtcEchoCanceller {

    val echoCanceller = WebrtcInterface()

    //回音消除库加载
    init {
        doLog(javaClass.name,"load webrtc_echo")
        // Loading the native library comes before ensureOpened, because open is a call into native
        // code.
        System.loadLibrary("webrtc_echo")

        ensureOpened()

        val audioManager = Env.sApp.getSystemService(Context.AUDIO_SERVICE) as AudioManager


        // AudioManager.getProperty only exists from API 17, and the value is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            val nativeParameter = audioManager
                .getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER)
            doLog(javaClass.name,"nativeSampleBufSize:"+nativeParameter)

        }
    }


    private var opened = false

    fun ensureOpened() {
        if (!opened) {
            echoCanceller.open(48000)
            opened = true
        }
    }
    //释放回音消除资源
    fun release() {
        synchronized(this) {
            echoCanceller.release()
            // Clearing the flag is what lets a later ensureOpened reopen the canceller.
            opened = false
        }
    }
    //重置回音消除
    fun reset() {
        echoCanceller.reset()
        firstMicTime = 0L
        firstSpeakerTime = 0L
    }

    private val tag = "SpeexDspInterface"


    val frameSize = 480
    private var firstMicTime = 0L
    private var firstSpeakerTime = 0L



    fun processMic(mic:  ByteArray): ByteArray? {
        if (firstMicTime == 0L){
            firstMicTime = System.currentTimeMillis()
            doLog(javaClass.name,"firstmic:"+firstMicTime)
        }
        val time = System.currentTimeMillis()
        // If there is no delay item or no delay, 0 is passed.
        val result = echoCanceller.processMic(mic,Env.sDelayItem?.delay?:0)
        doLog(javaClass.name,"processMic time:"+(System.currentTimeMillis()-time))

        return result
    }

    fun processSpeaker(speaker: ByteArray) {
        val time = System.currentTimeMillis()
        echoCanceller.processSpeaker(speaker)
        val time2 = System.currentTimeMillis()

        if (firstSpeakerTime == 0L){
            firstSpeakerTime = System.currentTimeMillis()
            doLog(javaClass.name,"firstspeaker:"+firstSpeakerTime)
        }
    }

}

/*
 * Sends recorded PCM chunks from AudioController to a data callback, and a decibel-style level for
 * each chunk to a volume callback. Both callbacks must be set before start, because they are
 * lateinit and are read as each chunk arrives. The isRecording flag makes a repeated start or stop
 * do nothing.
 */
package com.galtabex.live.model.livedomain.player.audio

import com.galtabex.live.log.doLog
import com.galtabex.live.log.getOrCreateThreadContext
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.math.log10
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class Recorder : IRecorder {

    private lateinit var dataCallBack: ((ByteArray) -> Unit)
    private lateinit var volumeCallback: ((Int) -> Unit)
    private val REFERENCE = 0.6

    override var isRecording: Boolean = false

    fun toShorts(bytes: ByteArray): ShortArray {
        val shorts = ShortArray(bytes.size / 2) // to turn bytes to shorts as little endian.
        ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(shorts)
        return shorts
    }

    fun maxAmplitude(bytes: ByteArray): Int {
        val shorts = toShorts(bytes)
        // largest sample, never below 0
        var max: Short = 0
        for (s in shorts) {
            if (s >= max) {
                max = s
            }
        }
        // For example, a largest sample of 6 gives 20 * log10(6 / 0.6) = 20. A silent or empty
        // buffer gives log10(0), which is negative infinity, and toInt turns that into
        // Int.MIN_VALUE.
        return (20 * log10(max.toDouble() / REFERENCE)).toInt()
    }

    override fun setDataCallback(callback: ((ByteArray) -> Unit)) {
        dataCallBack = callback
    }

    override fun setVolumeCallback(callback: (Int) -> Unit) {
        volumeCallback = callback
    }

    override fun start() {
        val className = Recorder::class.java.name
        doLog(className, "startRecording")
        if (!isRecording) {
            isRecording = true
            val dispatcherIO = getOrCreateThreadContext("send mic")
            // Each chunk starts two coroutines: the data goes to the send mic context and the
            // volume to GlobalScope's default dispatcher, so the two run in no fixed order
            // relative to each other.
            AudioController.startRecorder { data ->
                GlobalScope.launch(dispatcherIO) {
                    dataCallBack(data)
                }
                GlobalScope.launch {
                    volumeCallback(maxAmplitude(data))
                }
            }
        }
    }

    override fun stop() {
        val className = Recorder::class.java.name
        doLog(className, "stopRecording")
        if (isRecording) {
            isRecording = false
            AudioController.stopRecorder()
        }
    }
}

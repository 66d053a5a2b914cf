/*
 * Feeds H.264 byte chunks into the inherited Decoder on a dedicated decoder thread and hands each
 * decoded YUV frame to yuvCallback. Each putBytes call launches a job that runs init lazily,
 * decodes into the shared outBuffer, then reads count, width and height from outParam. When all
 * three are positive and needNotify accepts the timeline, the frame is copied into a buffer from
 * bufferManager. reset tears the decoder down on the same thread, and release also cancels this
 * scope.
 */
package com.galtabex.h264

import com.galtabex.camera.BufferManager
import com.galtabex.live.LiveCoroutineScope
import com.galtabex.live.logInvocationPath
import com.galtabex.live.log.log
import com.galtabex.live.log.getOrCreateThreadContext
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DecoderWrapper(
    val name: String,
    val bufferManager: BufferManager
) : Decoder(), IDecoder,
    CoroutineScope by LiveCoroutineScope() {

    /**
     * Tracks whether init has run without a matching destroy; putBytes and reset read and write it
     * on decoderThread.
     */
    private var isInit = false
    private var currTask: Job? = null

    /**
     * Must be assigned before the first putBytes reaches its size check, or the lateinit access
     * throws.
     */
    lateinit var needNotify: (timeline: Long) -> Boolean

    /**
     * Shared output for every decode call; only the first width*height*1.5 bytes are copied out
     * per frame.
     */
    private val outBuffer = ByteArray(6553600)
    /**
     * Holds three little-endian ints written by decode, read in order as count, width and height.
     */
    private val outParam = ByteArray(12)

    var yuvCallback: (suspend (frame: DecodedFrame) -> Unit)? = { }

    private val dataBuffer = ArrayList<Pair<ByteArray, Long>>()

    //用于解码的线程
    @Suppress("EXPERIMENTAL_API_USAGE")
    private val decoderThread = getOrCreateThreadContext("decoder")

    /**
     * Waits for the reset job so destroy finishes before the callback is dropped and the scope is
     * cancelled.
     */
    fun release() {
        launch {
            val job = reset()
            job.join()
            yuvCallback = null
            this@DecoderWrapper.cancel()
        }
    }

    fun reset() = launch(decoderThread) {
        if (isInit) {
            logInvocationPath(15)
            isInit = false
            dataBuffer.clear()
            currTask?.cancel()
            log("$name reset decoder")
            destroy()
        }
    }

    fun stop() {
        currTask?.cancel()
    }

    @Synchronized
    fun initLib() {
        if (!isInit) {
            init()
            isInit = true
        }
    }

    override fun putBytes(byteArray: ByteArray, timeline: Long) {
        currTask = launch(decoderThread) {
            if (!isInit) {
                log("$name init decoder")
                init()
                isInit = true
            }

            var time = -1L

            if (isInit) {
                if (dataBuffer.isNotEmpty()) {
                    dataBuffer.forEach {
                        //初次提交必须得使用上次接受的画面
                        decode(it.first, outBuffer, outParam)
                    }
                    dataBuffer.clear()
                }

                val startTime = System.currentTimeMillis()
                decode(byteArray, outBuffer, outParam)
                val endTime = System.currentTimeMillis()
                time = endTime - startTime
            } else {
                dataBuffer.add(Pair(byteArray, timeline))
            }

            val h264Info = ByteBuffer.wrap(outParam).order(
                ByteOrder.LITTLE_ENDIAN
            )
            val len = h264Info.int
            val width = h264Info.int
            val height = h264Info.int
            log("$name decodeTime:$time count:$len width:$width height:$height thread:${Thread.currentThread()}")
            // Example: count 1, width 640 and height 480 pass the check, while a zero in any field
            // skips delivery.
            if (checkSize(len, width, height) && needNotify(timeline)) {
                bufferManager.getBuffer { buffer ->
                    val needBufferSize = (width * height * 1.5f).toInt()
                    log("$name buffer:${buffer?.capacity()} size:$needBufferSize")

                    if (buffer == null) {
                        //没有buffer可用
                        return@getBuffer
                    }
                    // A capacity exactly equal to the needed size is accepted.
                    if (buffer.capacity() < needBufferSize) {
                        //旧buffer尺寸已经不够了，需要接受者重建buffer
                        log("$name errorsize buffer:${buffer.capacity()} size:$needBufferSize width:$width height:$height")
                        return@getBuffer
                    }

                    // clear then flip leave position 0 and limit needBufferSize, so the receiver
                    // reads exactly one frame.
                    buffer.clear()
                    buffer.put(outBuffer, 0, needBufferSize)
                    buffer.flip()

                    val t1 = System.currentTimeMillis()
                    yuvCallback?.invoke(DecodedFrame(buffer, width, height, timeline))
                    val t2 = System.currentTimeMillis()
                    log("$name drawTime:${t2 - t1}")
                }
            }
        }
    }

    private fun checkSize(count: Int, width: Int, height: Int) = count > 0 && width > 0 && height > 0
}

/*
 * Reassembles incoming video packets, queues them and decodes them with an H.264 MediaCodec that
 * renders to a Surface, timing each frame against the player's timeline. send() strips a two-byte
 * header, joins fragments and passes whole packets to putDatas(), which queues them and may start
 * playback. Playback starts when the state is idle and both surface and videoParams are non-null:
 * a decode thread is started after 500 ms. That thread owns the decoder: it feeds queued packets,
 * reads output, and then either waits until the player reaches a frame's time or skips that frame.
 * playState is shared by caller threads and the decode thread; the loop runs only while it is
 * PLAYING.
 */
package com.galtabex.live.model.livedomain.player

import android.media.MediaCodec
import android.media.MediaFormat
import android.os.Build
import android.util.Log
import android.view.Surface
import com.galtabex.h264.DecodedFrame
import com.galtabex.live.buildInvokePath
import com.galtabex.live.formatTime
import com.galtabex.live.logInvocationPath
import com.galtabex.live.log.log
import com.galtabex.live.model.bean.BasePb
import com.galtabex.live.model.codec.MessageCenter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.nio.ByteBuffer
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/**
 * Implements VideoPipeline. player supplies the timeline, speed and error callback; messageCenter
 * supplies the last audio packet, which decides whether a decoded frame is timed or skipped.
 */
@Suppress("PrivatePropertyName")
class VideoPlayer(
        val player: Player,
        val messageCenter: MessageCenter) : VideoPipeline {
    override var yuvCallback: ((DecodedFrame)->Boolean)? = null
    /**
     * Disposes the once-per-second buffer log and asks the decode loop to end; stopVideo acts only
     * while PLAYING.
     */
    override fun release() {
        bufferLog.dispose()
        stopVideo()
    }

    /**
     * 单包数据
     */
    private val STATE_SINGLE_PACKAGE: Byte = 0x00
    /**
     * 多包数据未接收完
     */
    private val STATE_HAS_MORE: Byte = 0x01
    /**
     * 多包数据已接收完,可以合并
     */
    private val STATE_FINISH_PACKAGE: Byte = 0x02

    /**
     * 空闲状态
     */
    val PLAY_STATE_IDEL: Int = 0
    /**
     * 正在播放
     */
    val PLAY_STATE_PLAYING: Int = PLAY_STATE_IDEL + 1
    /**
     * 正在停止状态
     */
    val PLAY_STATE_STOPING: Int = PLAY_STATE_PLAYING + 1
    /**
     * 播放失败状态
     */
    val PLAY_STATE_ERROR: Int = PLAY_STATE_STOPING + 1
    /**
     * 初始化状态
     */
    val PLAY_STATE_INIT: Int = PLAY_STATE_ERROR + 1

    /**
     * Moves IDEL -> INIT in checkAndStart, INIT -> PLAYING in initDecoder, then to STOPING or
     * ERROR, and back to IDEL when the decode thread ends or clear() runs.
     */
    private var playState = PLAY_STATE_IDEL
    /**
     * Whole packets waiting for the decoder: putDatas adds them on the caller's thread and the
     * decode thread takes them.
     */
    private val mInBuffer = LinkedBlockingDeque<BasePb<*>>()
    /**
     * Fragments of one multi-part packet in arrival order, still carrying their two-byte headers;
     * emptied once they are joined.
     */
    private val mSignelBuffer = arrayListOf<BasePb<*>>()
    private val TAG = "VideoPlayer"
    /**
     * While true, the first frame that is not timed is still rendered; reset when the decode
     * thread ends.
     */
    private var isFirstDisplay = true
    /**
     * Monitor that waitAndReleaseData waits on until a frame is due; stopVideo notifies it so a
     * waiting frame wakes early.
     */
    private val lock = Object()
    private var decoder: MediaCodec? = null
    private var surface: Surface? = null
    private var videoParams: Player.PlayerStats? = null
    private val bufferLog: Disposable

    /**
     * Logs queue size and state every second until release() disposes it.
     */
    init {
        bufferLog = Observable.interval(1, TimeUnit.SECONDS)
                .subscribe { log(this::class.java.name, "buffered video:${mInBuffer.size} playState:$playState") }
    }

    /**
     * Builds and starts a decoder only if none exists, so a rebuild needs decoder set to null
     * first. Always sets PLAYING, which is the condition the decode loop needs.
     */
    private fun initDecoder() {
        if (decoder == null) {
            try {
                decoder = MediaCodec.createDecoderByType("video/avc")
            } catch (e: IOException) {
                e.printStackTrace()
            }
            val formatedVideoParams = MediaFormat.createVideoFormat("video/avc", videoParams!!.errorCount, videoParams!!.frameCount)
            // If feed() has supplied SPS/PPS, they become the csd-0 and csd-1 codec data; feed()
            // must therefore run before the decoder is built to take effect.
            spsPps?.let {
                formatedVideoParams.setByteBuffer("csd-0", ByteBuffer.wrap(it.first))
                formatedVideoParams.setByteBuffer("csd-1",ByteBuffer.wrap(it.second))
                log(this::class.java.name, "seek test init sps pps")
            }
            decoder!!.configure(formatedVideoParams, surface, null, 0)
            decoder!!.start()
        }
        setPlayState(PLAY_STATE_PLAYING)
        log(this::class.java.name, "seek test initDecoder")
    }

    /**
     * Time when the decoder first reported no free input buffer; 0 means no stall is being timed.
     */
    private var inputErrorTime = 0L

    /**
     * Drops the current decoder and builds a new one; used after a failed dequeue and after a
     * stall of more than 5 s.
     */
    private fun reInitDecoder() {
        decoder?.release()
        decoder = null
        initDecoder()
    }

    /**
     * Switching to STOPING ends the decode loop at its next check. The notify wakes a thread
     * waiting in waitAndReleaseData so it sees the new state and does not render.
     */
    override fun stopVideo() {
        if (playState==PLAY_STATE_PLAYING){
            setPlayState(PLAY_STATE_STOPING)
            log(this::class.java.name, "stopVideo")
            logInvocationPath(10)
            synchronized(lock){
                lock.notify()
            }
        }
    }

    private fun canPlay(): Boolean {
        val canplay = surface != null && videoParams != null
        log(this::class.java.name, "canplay:$canplay playstate:$playState")
        return canplay
    }

    private var videoThread: Thread? = null
    /**
     * The IDEL check lets only one packet start playback; INIT blocks later calls. After 500 ms a
     * new thread starts unless the previous one is still alive.
     */
    private fun checkAndStart() {
        if (playState == PLAY_STATE_IDEL && canPlay()) {
            setPlayState(PLAY_STATE_INIT)
            log(this::class.java.name, "start play playState2:$playState")
            logInvocationPath(10)
            Observable.timer(500, TimeUnit.MILLISECONDS).subscribe {
                if (videoThread?.isAlive == true) {
                    return@subscribe
                }
                videoThread = createNewVideoThread()
                videoThread!!.start()
            }
        }
    }

    var spsPps: Pair<ByteArray, ByteArray>? = null

    private fun createNewVideoThread(): Thread {
        log(this::class.java.name, "createNewVideoThread")
        // Created with start = false so checkAndStart can store the thread before starting it.
        return thread(name = null, start = false, isDaemon = false, contextClassLoader = null, priority = -1) {
            try {
                initDecoder()
                val info = MediaCodec.BufferInfo()
                while (playState == PLAY_STATE_PLAYING) {
                    if (mInBuffer.isEmpty()) {
                        continue
                    }
                    // A timeout of 0 makes the dequeue non-blocking. Any exception rebuilds the
                    // decoder and retries the loop.
                    val dequeueInputBuffer = try {
                        decoder!!.dequeueInputBuffer(0)
                    } catch (e: Exception) {
                        reInitDecoder()
                        continue
                    }
                    Log.i(TAG, "inIndex = $dequeueInputBuffer")
                    if (dequeueInputBuffer >= 0) {
                        inputErrorTime = 0
                        val pb = mInBuffer.take()
                        log(this::class.java.name, "take.timeline:${pb.timeLine.formatTime(2)} take.size:${pb.rawBody.size}")
                        // Packets earlier than the start timeline in videoParams are taken off the
                        // queue but never fed to the decoder; their input buffer, like one for an
                        // empty body, goes back to the decoder empty.
                        if (pb.timeLine >= videoParams!!.positionMs) {
                            val rawBody = pb.rawBody
                            val encodeDatas: ByteBuffer =
                                    if (Build.VERSION.SDK_INT < 21) {
                                        // Below API 21 the buffer comes from the inputBuffers
                                        // array and is cleared by hand before writing.
                                        decoder!!.inputBuffers[dequeueInputBuffer]
                                                .apply { clear() }
                                    } else {
                                        decoder!!.getInputBuffer(dequeueInputBuffer)!!
                                    }
                            encodeDatas.run {
                                if (rawBody.isNotEmpty()) {
                                    put(rawBody)
                                    // MediaCodec takes microseconds, so a timeLine of 1500 ms is
                                    // queued as 1,500,000 µs.
                                    decoder!!.queueInputBuffer(dequeueInputBuffer, 0, rawBody.size, pb.timeLine * 1000, 0)
                                } else {
                                    decoder!!.queueInputBuffer(dequeueInputBuffer, 0, 0, 0, 0)
                                }
                            }
                        } else {
                            decoder!!.queueInputBuffer(dequeueInputBuffer, 0, 0, 0, 0)
                        }

                    } else if (dequeueInputBuffer == MediaCodec.INFO_TRY_AGAIN_LATER) {
                        // Starts timing on the first INFO_TRY_AGAIN_LATER. If the stall started at
                        // 10000 ms and it is now 15001 ms, the 5001 ms gap is over 5000: packets
                        // before positionMs are dropped and the decoder is rebuilt.
                        if (inputErrorTime == 0L)
                            inputErrorTime = System.currentTimeMillis()
                        if (System.currentTimeMillis() - inputErrorTime > 5 * 1000) {
                            inputErrorTime = 0L
                            mInBuffer.removeAll { it.timeLine < videoParams!!.positionMs }
                            log(this::class.java.name,"remove all error data:${mInBuffer.firstOrNull()?.timeLine}")
                            reInitDecoder()
                        }
                        log(this::class.java.name, "input error:${info.presentationTimeUs.formatTime(2)}")
                    }
                    // Output is read on every pass, whatever happened on the input side.
                    val outIndex = decoder!!.dequeueOutputBuffer(info, 0)
                    if (outIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) log(this::class.java.name, "INFO_OUTPUT_FORMAT_CHANGED")
                    if (outIndex >= 0) {
                        Log.v(TAG, "info.presentationTimeUs = ${info.presentationTimeUs}")
                        log(this::class.java.name, "outIndex:$outIndex")
                        // A frame is timed only if an audio packet exists and the frame's time in
                        // ms reaches that packet's timeline. Example: 2,000,000 µs gives 2000 ms,
                        // which is at least an audio timeline of 1800, so the frame is timed.
                        // Other frames are released without rendering, except the first.
                        if (messageCenter.lastAudio != null && (info.presentationTimeUs / 1000 >= (messageCenter.lastAudio?.timeLine ?: 0L))) {
                            waitAndReleaseData(info, outIndex)

                        } else {
                            if (isFirstDisplay) {
                                isFirstDisplay = false
                                decoder!!.releaseOutputBuffer(outIndex, true)
                            } else {
                                log(this::class.java.name, "flying")
                                decoder!!.releaseOutputBuffer(outIndex, false)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()

                // On an Exception the decoder is stopped and released, the state becomes ERROR and
                // the player is told. ERROR is not IDEL, so new packets do not restart playback
                // until clear() runs.
                val stack = e.stackTrace
                try {
                    decoder?.stop()
                } catch (e: Exception) {
                }

                log(this::class.java.name, "playerror:${stack.buildInvokePath(10)}")
                decoder?.release()
                decoder = null
                setPlayState(PLAY_STATE_ERROR)
                player.onError(e)
                return@thread
            } catch (e: Throwable) {
                // Any other Throwable stops the decoder, resets the first-frame flags and the idle
                // state, then rethrows.
                try {
                    decoder?.stop()
                } catch (e: Exception) {
                }
                isFirstDisplay = true
                isFirst = true
                setPlayState(PLAY_STATE_IDEL)
                throw e
            }
            // playback stopped normally: stop and release the decoder and return to idle
            try {
                decoder?.stop()
            } catch (e: Exception) {
            }
            decoder?.release()
            decoder = null
            isFirstDisplay = true
            isFirst = true
            setPlayState(PLAY_STATE_IDEL)
        }
    }

    override fun clear() {
        // Setting IDLE ends the decode loop's condition and lets the next packet start playback
        // again. The video thread stops and drops its decoder when its loop ends.
        playState = PLAY_STATE_IDEL
        mInBuffer.clear()
        log(this::class.java.name, "cleanBuffer")
    }

    private var isFirst = true

    /**
     * Logs the first packet of each playback; isFirst is set again when the decode thread ends.
     */
    private fun putDatas(pb: BasePb<*>) {
        if (isFirst) {
            isFirst = false
            log(this::class.java.name, "first videoData:${pb.timeLine} size:${pb.rawBody.size}")
        }
        mInBuffer.put(pb)
        checkAndStart()
    }

    /**
     * The delay is the frame time in µs minus the player timeline in ms times 1000. Example: frame
     * 2,000,000 µs and player at 1900 ms give 100,000 µs; at speed 2.0 the wait is 50,000 µs.
     * wait() releases lock, so stopVideo can wake it.
     */
    private fun waitAndReleaseData(info: MediaCodec.BufferInfo, outIndex: Int) {
        synchronized(lock) {
            val delay = info.presentationTimeUs - player.timeLine * 1000;
            if (delay > 0 && playState == PLAY_STATE_PLAYING) {
                log(this::class.java.name, "delay:$delay")
                // The wait length is the delay divided by player.speed. The timer's notify ends
                // the wait below.
                Observable.timer((delay / player.speed).toLong(), TimeUnit.MICROSECONDS)
                        .subscribeOn(Schedulers.computation())
                        .observeOn(Schedulers.computation())
                        .subscribe {
                            synchronized(lock) {
                                (lock as Object).notify()
                            }
                        }
                (lock as Object).wait()
            }
        }
        log(this::class.java.name, "info.presentationTimeUs:${info.presentationTimeUs} player.timeLine * 1000:${player.timeLine * 1000}")
        // The frame is rendered only if playback was not stopped during the wait.
        if (playState == PLAY_STATE_PLAYING) {
            decoder!!.releaseOutputBuffer(outIndex, true)
        }
    }

    /**
     * Every state change also logs the call path.
     */
    private fun setPlayState(state: Int) {
        playState = state
        logInvocationPath(10)
    }

    /**
     * videoParams supplies the positionMs cutoff and the decoder format values. Setting it may
     * start playback.
     */
    override fun setFilter(videoParams: Player.PlayerStats) {
        this.videoParams = videoParams
        checkAndStart()
    }

    /**
     * Byte 0 is the packet state and byte 1 must be 0x01; bodies shorter than 2 bytes or with
     * another byte 1 are dropped. A single packet [0x00, 0x01, a, b, c] becomes the body [a, b,
     * c].
     */
    override fun send(videoData: BasePb<*>) {
        log(this::class.java.name, "onVideoData ${videoData.rawBody.copyOf(8).contentToString()} ${videoData.rawBody.size}")
        if (videoData.rawBody.size < 2) {
            return
        }
        val complete = videoData.rawBody[1].toInt() == 0x01
        if (complete) {
            val rawBody = videoData.rawBody
            when (rawBody[0]) {
                STATE_SINGLE_PACKAGE -> {
                    videoData.rawBody = rawBody.copyOfRange(2, videoData.rawBody.size)
                    putDatas(videoData)
                }
                STATE_HAS_MORE -> {
                    log(this::class.java.name, "has more:${videoData.rawBody.size}")
                    mSignelBuffer.add(videoData)
                }
                // Joins the stored fragments without their headers: sizes 10, 10 and 6 give 8 + 8
                // + 4 = 20 bytes. The joined packet keeps the timeline of this last fragment.
                STATE_FINISH_PACKAGE -> {
                    mSignelBuffer.add(videoData)
                    val sum = mSignelBuffer.sumBy {
                        log(this::class.java.name, "it.rawBody.size :${it.rawBody.size}")
                        it.rawBody.size - 2
                    }
                    val buffer = ByteBuffer.allocate(sum)

                    mSignelBuffer.forEach {
                        val rawBody = it.rawBody
                        buffer.put(rawBody.copyOfRange(2, it.rawBody.size))
                    }
                    mSignelBuffer.clear()
                    videoData.rawBody = buffer.array()
                    log(this::class.java.name, "finish package rawResult:${videoData.rawBody.size}")
                    putDatas(videoData)
                }
            }
        }
    }

    /**
     * Stores SPS and PPS for the next decoder that initDecoder builds.
     */
    override fun feed(sps: ByteArray, pps: ByteArray) {
        spsPps = sps to pps
    }
}

/*
 * Decodes a video stream and delivers its frames paced against the player's timeline. Incoming
 * packets go through `VideoReceiver` to the decoder as raw bytes with their timeline. Decoded
 * frames are collected in a timeline-sorted cache on one single-thread dispatcher. A single job
 * drains that cache, delays each frame by its share of the lead over `player.timeLine`, and hands
 * it to `yuvCallback`. `clear` resets all of this for a new stream, while `release` tears it down
 * for good.
 */
package com.galtabex.live.model.livedomain.player

import com.galtabex.camera.BufferManager
import com.galtabex.h264.DecodedFrame
import com.galtabex.h264.DecoderWrapper
import com.galtabex.live.log.doLog
import com.galtabex.live.model.bean.BasePb
import java.util.ArrayList
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import kotlinx.coroutines.asCoroutineDispatcher

abstract class AbsVideoPlayer(val player: Player) : VideoPipeline {

    val bufferManager = BufferManager(9)

    private var isFirst = true
    private var isFirstDisplay = false

    abstract fun initBuffer(bufferManager: BufferManager)
    abstract fun getName(): String
    abstract fun getStreamId(): Byte

    private var videoParams: Player.PlayerStats? = null

    override var yuvCallback: ((DecodedFrame) -> Boolean)? = null

    private val decoder = DecoderWrapper(getName(), bufferManager)
    val videoDataReceiver = VideoReceiver(::getStreamId) {
        decoder.putBytes(it.rawBody, it.timeLine)
    }

    private val yuvCache = ArrayList<DecodedFrame>()

    val yuvSendThread = Executors.newSingleThreadExecutor().asCoroutineDispatcher()


    var yuvSendJob: Job? = null

    init {
        // The decoder is told to notify only for frames within 1500 ms of the player timeline, or
        // for any frame until one is accepted. For example, player 10000 and frame 8600 gives
        // 1400, so it returns true.
        decoder.needNotify = {
            val timeToPlay = player.timeLine - it
            doLog(this::class.java.name, "${decoder.name} timeToPlay:$timeToPlay player.timeLine:${player.timeLine} timeline:$it")
            (abs(timeToPlay) < 1500 || isFirst)
        }
        if (!bufferManager.isInit()) {
            initBuffer(bufferManager)
        }

        decoder.yuvCallback = { item ->
            withContext(yuvSendThread) {
                // The cache is touched only on `yuvSendThread`, so adding, sorting and removing
                // run one at a time.
                yuvCache.add(item)
                yuvCache.sortBy { it.timeline }
            }

            if (yuvSendJob?.isActive != true) {
                yuvSendJob = GlobalScope.launch(yuvSendThread) {
                    while (true) {
                        if (yuvCache.isEmpty()) {
                            break
                        }
                        // This spreads the newest frame's lead over the frames still queued. For
                        // example, a lead of 2000 with 4 frames gives 500 ms.
                        val playDelay = (yuvCache.last().timeline - player.timeLine) / yuvCache.size

                        doLog(this::class.java.name, "${decoder.name} playDelay:$playDelay yuvCache.size:${yuvCache.size} yuvCache.last().second:${yuvCache.last().timeline} player.timeLine:${player.timeLine}")
                        val yuv = yuvCache.removeAt(0)
                        // A frame whose delay falls outside -1500..1000 is dropped without the
                        // callback, but its data is still cleared.
                        if (playDelay > -1500 && playDelay < 1000) {
                            // At speed 2, a 500 ms delay becomes 250 ms.
                            delay((playDelay / player.speed).toLong())
                            // `isFirst` ends only once a consumer accepts a frame, so `needNotify`
                            // stays open until then.
                            if (yuvCallback?.invoke(yuv) == true) {
                                isFirst = false
                            }
                        }
                        yuv.datas.clear()
                        yield()
                    }
                }
            }
        }
        isFirstDisplay = true
    }

    override fun clear() {
        videoDataReceiver.clear()
        decoder.reset()
        isFirst = true
        isFirstDisplay = true
        // This runs on the send thread, so it takes effect after any pending cache add.
        GlobalScope.launch(yuvSendThread) {
            yuvCache.clear()
            yuvSendJob?.cancel()
        }

    }

    override fun release() {
        decoder.release()
        bufferManager.release()
        yuvCallback = null
        yuvSendJob?.cancel()
        // The dispatcher is closed, so this player cannot deliver frames afterwards.
        yuvSendThread.close()
        doLog(this::class.java.name, "videoplayer release")
    }

    override fun stopVideo() {
        decoder.stop()
        clear()
        bufferManager.clear()
    }

    override fun feed(sps: ByteArray, pps: ByteArray) {
        clear()
        // Stream state is cleared first, then the parameter sets are fed with timeline 0.
        decoder.putBytes(sps, 0)
        decoder.putBytes(pps, 0)
    }

    override fun setFilter(videoParams: Player.PlayerStats) {
        this.videoParams = videoParams
    }

    override fun send(videoData: BasePb<*>) {
        videoDataReceiver.onVideoData(videoData)
    }
}

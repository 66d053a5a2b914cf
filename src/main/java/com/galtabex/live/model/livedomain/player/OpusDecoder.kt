/*
 * Buffers incoming Opus frames from putData in a blocking deque and tracks their playable length
 * in mBufferedTime. A DecodeThread decodes those frames into PCM in mPlayBuffer, which the
 * playback side drains through takePlayBuffer. A state machine guarded by lock decides when
 * decoding runs: IDLE waits until putData has queued minBufferTime of audio, PLAYING decodes, and
 * running dry drops back to IDLE and arms a timer that may move to CHASING. A second monitor,
 * playBufferLock, pauses decoding while the PCM backlog is over INBUFFER_MAX_SIZE ms, and
 * takePlayBuffer or cleanBuffer wakes it. When too much audio is queued, the tempo rises to 1.1
 * until the backlog falls to 2000 ms. After release, init must run again before start, because
 * release clears mCanRun and a new loop would exit at once.
 */
package com.galtabex.live.model.livedomain.player

import com.galtabex.live.LiveBuildConfig
import com.galtabex.live.log.doLog
import com.galtabex.live.model.bean.BasePb
import com.galtabex.live.model.codec.getUInt32
import com.galtabex.live.model.livedomain.player.audio.AudioController
import com.galtabex.live.model.livedomain.player.audio.BigBytesBuffer
import com.xk.kc.live.opus.OpusCodec
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import net.surina.soundtouch.SoundTouch
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.TimeUnit

/**
 * Opus音频解码：缓冲收到的音频帧，解码成PCM后放入播放缓冲
 */
class OpusDecoder {
    companion object {

        private const val TAG = "OpusDecoder"

        /**
         * Default minimum of queued audio, in ms, before decoding starts; mMinBufferTime is reset
         * to this by init, startLimitMode and checkBufferState.
         */
        private val DEFAULT_MIN_BUFFER_TIME = 600
        private val DEFAULT_MAX_BUFFER_TIME = 5000

        /**
         * Also caps minBufferTime and is the level at or below which chasing stops.
         */
        private val MAX_BUFFER_TIME = 2000   //音频长度的最大缓冲

        fun getMaxBufferTime(): Int {
            return MAX_BUFFER_TIME
        }

        /**
         * Returns DEFAULT_MAX_BUFFER_TIME (5000), not any instance's maxBufferSize.
         */
        fun getMaxBufferSize(): Int {
            return DEFAULT_MAX_BUFFER_TIME
        }

        fun getMinBufferTimeDefault(): Int {
            return DEFAULT_MIN_BUFFER_TIME
        }

        /**
         * Shared by every instance: ms of decoded PCM allowed in mPlayBuffer before the decode
         * thread waits; takePlayBuffer grows it by 10 up to 810.
         */
        private var INBUFFER_MAX_SIZE = 300


        /**
         * STATE_CHASING is separate from isChasing: the state counts as buffering after
         * starvation, while the flag means playing at raised tempo.
         */
        private val STATE_IDLE = 0
        private val STATE_PLAYING = 1
        private val STATE_CHASING = 2 //追数据状态

        fun getInbufferMaxSize(): Int {
            return INBUFFER_MAX_SIZE
        }

        fun setInbufferMaxSize(size: Int) {
            INBUFFER_MAX_SIZE = size
        }
    }

    /**
     * Changed under lock by putData and the decode thread, and without it by the buffering timer
     * callback.
     */
    private var mDecodeState = STATE_IDLE

    private var mListener: PlayerCore? = null

    private var mDecodeThread: DecodeThread? = null

    //缓冲区时长
    private var mBufferedTime = 0
    /**
     * Set from init's connectTime and added on top of mMinBufferTime whenever minBufferTime is
     * computed.
     */
    private var mCustomMinBufferTime = 0    //用户自定义的最小缓冲时间
    /**
     * Set by init; starvation within 2000 ms of it does not raise mMinBufferTime.
     */
    private var mInitTime: Long = 0
    private var bufferingTask: Disposable? = null
    private var isLimitMode = false

    //一次最小缓冲时间
    private var mMinBufferTime = DEFAULT_MIN_BUFFER_TIME

    //最大缓冲区的时间  （播放器占用时间）
    private var mInbufferMaxTime = DEFAULT_MAX_BUFFER_TIME.toLong()

    /**
     * Undecoded frames: putData appends, the decode thread takes from the head, and startLimitMode
     * trims from the head.
     */
    private val mInBuffer = LinkedBlockingDeque<BasePb<*>>()
    private val mSonic = SoundTouch(1, 48000, 2, 1.0f, 1.0f)
    var mPlayBuffer = BigBytesBuffer(960, true, "play")
    /**
     * Scratch output reused by every decode, so realDecode copies the decoded bytes out before
     * passing them on.
     */
    private val mOutBuffer = ByteArray(48000 * 10)

    private val lock = Object()
    private val playBufferLock = Object()
    var mCanRun = true
    private var mSpeed = 1.0f               //播放速度
    private var isChasing = false

    val bufferedTime: Int
        get() = mBufferedTime

    /**
     * Most recently queued frame, or null when the queue is empty.
     */
    val lastAudio: BasePb<*>?
        get() = if (!mInBuffer.isEmpty()) {
            mInBuffer.last
        } else null


    inner class DecodeThread : Thread() {
        override fun run() {
            runDecode()
        }
    }


    fun getSpeed(): Float {
        return mSpeed
    }

    /**
     * 通知playBuffer 有空间则put数据
     */
    private fun updatePlayBufferDecodeState() {
        // Wakes a decode thread parked in runDecode's backlog wait once the backlog is under the
        // limit; with no thread waiting, the notify has no effect.
        synchronized(playBufferLock) {
            if (mPlayBuffer.size() < PcmTimeUtil.msToPcmBytes(INBUFFER_MAX_SIZE)) {
                playBufferLock.notify()
            }
        }
    }

    private fun checkBufferState() {
        // Hysteresis: chasing starts above maxBufferSize (5600 ms with defaults) but stops only at
        // or below 2000 ms, so the tempo does not flip on every frame.
        if (mBufferedTime > maxBufferSize) {
            mListener!!.onReset() //缓冲过多。
            mMinBufferTime = DEFAULT_MIN_BUFFER_TIME
            if (!isChasing) startChasing()
        }
        if (mBufferedTime <= MAX_BUFFER_TIME && isChasing) {
            stopChasing()
        }
    }

    /**
     * 最大缓冲区间按照pcm的数据（mPlayBuffer） 换算成ms数等于最小的缓冲区加上最大缓冲数
     * 注意这里毫秒数
     */
    private val maxBufferSize: Long
        get() {
            return if (isLimitMode) {
                3000 //限制模式下最大缓冲固定为3000ms
            } else {
                // Example: init(5000, 200) gives 5000 + (600 + 200) = 5800 ms.
                mInbufferMaxTime + minBufferTime
            }
        }

    /**
     * 解码一次数据
     */
    private fun realDecode() {
        if (mInBuffer.isEmpty()) {
            return
        }
        val listener = mListener ?: return

        // Frames are consumed only while the listener reports isPlayingState; otherwise, if it
        // reports isPlaying, prepare is requested and the frame stays queued.
        if (listener.isPlayingState) {
            val frame = mInBuffer.take()
            val data = frame.rawBody
            // Frame body layout: a 4-byte little-endian timestamp, then the payload handed to the
            // decoder.
            val buffer = ByteArray(data.size - 4)

            val wrapperBuffer = ByteBuffer.wrap(data)
            wrapperBuffer.order(ByteOrder.LITTLE_ENDIAN)

            val ts = wrapperBuffer.getUInt32() //时间戳
            wrapperBuffer.get(buffer)

            val decodeSize = OpusCodec.decode(480, buffer, mOutBuffer, AudioController.getPcmVol())
            if (decodeSize > 0) {
                // Buffered time drops by the decoded length; for example, 1920 bytes is 1920 / 48
                // / 2 = 20 ms.
                updateBufferedTime(mBufferedTime - PcmTimeUtil.pcmBytesToMs(decodeSize))
                val str = "mBufferedTime:" + mBufferedTime
                if (LiveBuildConfig.DEBUG) {
                    doLog(javaClass.name, str)
                }
                checkBufferState()
                val pcmData = Arrays.copyOf(mOutBuffer, decodeSize)
                // The frame's timeLine and its embedded timestamp reach the listener before the
                // PCM is queued for playback.
                mListener?.syncTime(frame.timeLine, ts)
                val newPcmData = checkSpeed(pcmData)
                mPlayBuffer.put(newPcmData)
            }
        } else if (mListener?.isPlaying == true) {
            mListener?.prepare()
        }
    }

    private fun runDecode() {
        try {
            // The loop ends when release clears mCanRun and wakes lock, or when an
            // InterruptedException escapes a wait.
            while (mCanRun) {
                synchronized(lock) {
                    // IDLE reports buffering and sleeps until putData has queued enough audio and
                    // notifies lock.
                    if (mDecodeState == STATE_IDLE) {
                        //缓冲中
                        mListener?.onBuffering(false)
                        lock.wait()  //等待足够的数据缓冲
                    } else if (mDecodeState == STATE_PLAYING) {
                        // PLAYING sleeps only when the queue runs dry and otherwise falls through
                        // to decode; CHASING matches neither branch, so it goes straight on to
                        // decode whatever arrives.
                        if (mBufferedTime <= 0 || mInBuffer.isEmpty()) {
                            //准备进入缓冲状态
                            mDecodeState = STATE_IDLE

                            val playDelay =
                                PcmTimeUtil.pcmBytesToMs(mPlayBuffer.size()) //待播放的数据
                            var str = "playdelay1 = $playDelay"

                            if (LiveBuildConfig.DEBUG)doLog(javaClass.name, str)

                            // The delay covers the queued PCM still to play plus the buffered
                            // frames; for example, 9600 bytes waiting (100 ms) and 0 ms buffered
                            // fire after 100 ms.
                            bufferingTask?.dispose()
                            //playDelay + mBufferedTime 等待数据播完加上缓冲的数据时间
                            bufferingTask =
                                    Observable.timer(playDelay + mBufferedTime.toLong(), TimeUnit.MILLISECONDS)
                                            .subscribe(object : Consumer<Long> {
                                                // Runs on RxJava's computation scheduler, outside
                                                // lock, and acts only while still IDLE, so it does
                                                // nothing if putData has already reached PLAYING.
                                                override fun accept(aLong: Long?) {
                                                    if (mDecodeState == STATE_IDLE) {
                                                        // With too little queued and nothing left to play it
                                                        // moves to CHASING; otherwise it re-arms itself with
                                                        // the same consumer and checks again after the new
                                                        // delay.
                                                        if (mBufferedTime < minBufferTime && mPlayBuffer.size() == 0) {  //缓冲不足则加速拉取数据

                                                            mDecodeState = STATE_CHASING
                                                            if (LiveBuildConfig.DEBUG) {
                                                                doLog(javaClass.name, "start buffering")
                                                            }
                                                            mListener?.onBuffering(false)
                                                        } else {
                                                            val playDelay =
                                                                PcmTimeUtil.pcmBytesToMs(mPlayBuffer.size()) //待播放的数据
                                                            var str = "playdelay2 = $playDelay"
                                                            if (LiveBuildConfig.DEBUG) {
                                                                doLog(javaClass.name, str)
                                                            }
                                                            bufferingTask = Observable.timer(
                                                                playDelay.toLong() + mBufferedTime,
                                                                TimeUnit.MILLISECONDS
                                                            ).subscribe(this)
                                                        }
                                                    }
                                                }
                                            })
                            // Each starvation more than 2 s after init, outside limit mode, raises
                            // the base minimum by 100 ms (600 becomes 700), still capped at 2000
                            // by minBufferTime.
                            if (System.currentTimeMillis() - mInitTime > 2000 && !isLimitMode) {
                                mMinBufferTime += 100
                            }
                            // wait releases lock, so putData can change state and notify while
                            // this thread sleeps.
                            lock.wait()
                        }
                    }
                }

                //待播放数据超过上限时等待播放消耗
                synchronized(playBufferLock) {
                    // Backpressure: at the default 300 ms limit, more than 28800 bytes of decoded
                    // PCM pauses decoding until takePlayBuffer or cleanBuffer drains it.
                    if (mPlayBuffer.size() > PcmTimeUtil.msToPcmBytes(INBUFFER_MAX_SIZE)) {
                        if (LiveBuildConfig.DEBUG) {
                            doLog(javaClass.name,
                                "MAX_PLAY_BUFFER_SIZE wait"
                            )
                        }
                        playBufferLock.wait()
                    }
                }
                realDecode()
            }
        } catch (e: InterruptedException) {
            // An interrupt ends the thread; start then creates a new one because it checks
            // isAlive.
            e.printStackTrace()
        }
    }

    /**
     * 开启追帧，加速播放
     */
    fun startChasing() {
        isChasing = true
        setSpeed(1.1f)
    }

    /**
     * 关闭追帧，恢复正常速度
     */
    fun stopChasing() {
        isChasing = false
        setSpeed(1.0f)
    }

    private fun startThread() {
        mDecodeThread = DecodeThread()
        mDecodeThread!!.start()
    }

    fun getMaxBufferTime(): Long {
        return maxBufferSize
    }

    val minBufferTime: Int
        get() {
            // Example: mMinBufferTime 1900 plus custom 300 gives 2200, capped to 2000.
            val minTime = mMinBufferTime + mCustomMinBufferTime
            return if (minTime > MAX_BUFFER_TIME) MAX_BUFFER_TIME else minTime
        }

    fun isBuffering(): Boolean {
        // PLAYING is the only state not counted as buffering.
        return mDecodeState == STATE_IDLE || mDecodeState == STATE_CHASING
    }


    fun release() {
        // cleanBuffer empties both buffers and wakes a backlog wait; clearing mCanRun and
        // notifying lock then lets a thread waiting in IDLE leave the loop.
        cleanBuffer()
        mCanRun = false
        synchronized(lock) { lock.notify() }
        isLimitMode = false
        stopChasing()
    }

    fun start() {
        // A new thread starts only if none exists or the last one has ended; a live thread with an
        // empty queue just re-reports buffering.
        if (mDecodeThread == null || !mDecodeThread!!.isAlive) {
            startThread()
        } else if (mInBuffer.isEmpty() && mListener != null) {
            mListener!!.onBuffering(false)
        }
    }

    fun startLimitMode() {
        isLimitMode = true
        mMinBufferTime = DEFAULT_MIN_BUFFER_TIME

        //丢弃超出最小缓冲时长的数据
        while (mInBuffer.size * 100 > minBufferTime) {
            try {
                val dropped = mInBuffer.take()
                // Each dropped frame's own duration is subtracted, so mBufferedTime keeps matching
                // the queue.
                updateBufferedTime(mBufferedTime - getFrameBufferTime(dropped.rawBody))
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        stopChasing()
    }

    fun stopLimitMode() {
        isLimitMode = false
    }

    fun cleanBuffer() {
        mInBuffer.clear()
        mPlayBuffer.clear()
        bufferingTask?.dispose()
        updateBufferedTime(0) //消除播放缓冲的时间

        mSonic.clearBuffer()//清空变速器中残留的数据
        // The play buffer is now empty, so this wakes a decode thread waiting on the backlog
        // limit.
        updatePlayBufferDecodeState()
    }

    fun putData(inData: BasePb<*>) {
        try {
            mInBuffer.put(inData)
            // Buffered time grows by the frame's number of length-prefixed segments times 10 ms.
            updateBufferedTime(mBufferedTime.plus(getFrameBufferTime(inData.rawBody)))

            // This is the only promotion to PLAYING; the state change and notify happen under lock
            // so they pair with the wait in runDecode's IDLE branch.
            if (mDecodeState != STATE_PLAYING) {
                synchronized(lock) {
                    if (mBufferedTime >= minBufferTime) {
                        mDecodeState = STATE_PLAYING
                        mListener?.onBufferComplete()
                        lock.notify()
                    }
                }
            }
        } catch (e: InterruptedException) {
            e.printStackTrace()
        }
    }

    fun setListener(lis: PlayerCore?) {
        mListener = lis
    }

    /**
     * inbufferMaxSize sets the non-limit part of maxBufferSize, and connectTime is added to every
     * minBufferTime; this also restores mCanRun after a release.
     */
    fun init(inbufferMaxSize: Int, connectTime: Int) {
        mInitTime = System.currentTimeMillis()
        mInbufferMaxTime = inbufferMaxSize.toLong()
        mMinBufferTime = DEFAULT_MIN_BUFFER_TIME
        mCustomMinBufferTime = connectTime
        mCanRun = true
        OpusCodec.initDecoder()
    }

    fun takePlayBuffer(size: Int): ByteArray {
        val bytes = mPlayBuffer.takeChunk(size)
        updatePlayBufferDecodeState()

        // When under 20 ms (1920 bytes) of PCM remains during PLAYING, the shared backlog limit
        // grows by 10 ms per call until it passes 800, stopping at 810.
        if (PcmTimeUtil.pcmBytesToMs(mPlayBuffer.size()) < 20) {
            // 播放中待播数据不足，增大播放缓冲上限
            if (mDecodeState == STATE_PLAYING && INBUFFER_MAX_SIZE <= 800) {
                setInbufferMaxSize(INBUFFER_MAX_SIZE + 10)
            }
        }

        return bytes
    }

    fun setSpeed(speed: Float) {
        this.mSpeed = speed
        mSonic.setTempo(speed)
    }

    private fun checkSpeed(data: ByteArray): ByteArray {
        // At tempo 1.0 the PCM passes through unchanged; otherwise it goes through SoundTouch, and
        // the output is read into an array the size of the input and trimmed to the count
        // returned.
        if (mSpeed != 1.0f) {
            val newData = ByteArray(data.size)
            mSonic.putBytes(data, data.size)
            val size = mSonic.getBytes(newData, newData.size)
            return Arrays.copyOf(newData, size)
        }
        return data
    }

    /**
     * opus:返回帧缓冲时间
     */
    private fun getFrameBufferTime(data: ByteArray): Int {
        // Every segment counts as 10 ms, whatever its byte length.
        return getFrameCount(data) * 10
    }

    /**
     * Starts on the last timestamp byte, then walks length-prefixed segments, each jump landing on
     * a segment's last byte. Example: 11 bytes with lengths 3 and 2 at offsets 4 and 8 move index
     * to 7, then 10, then stop, giving count 2 (20 ms).
     */
    private fun getFrameCount(data: ByteArray): Int {
        val length = data.size
        var count = 0
        var index = 3
        do {
            if (index + 1 >= length) {
                break
            }
            index += (data[index + 1].toInt() and 0xff) + 1
            count++
        } while (true)
        return count
    }

    private fun updateBufferedTime(aBufferedTime: Int) {
        mBufferedTime = aBufferedTime
    }

}

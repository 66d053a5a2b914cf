/*
 * Keeps one MediaPlayer-backed Player per url in a shared map, so create reuses a player and swaps
 * its listener. A Player starts preparing as soon as it is built; a play call made before that
 * only sets forcePlay, and the prepared callback acts on it. play first pauses every playing
 * entry, then reports the remaining time through a lifecycle-bound handler. release frees players.
 */
package com.zenletia.galtabex.lesson.practice.repository

import android.media.AudioManager
import android.media.MediaPlayer
import androidx.lifecycle.Lifecycle
import com.zenletia.galtabex.common.LifecycleHandler

object AfterClassPracticePlayerManager {

    private val playerList = HashMap<String, Player>()


    /**
     * 创建播放器
     */
    fun create(lifecycle: Lifecycle, url: String?, listener: PlayerListener? = null): Player {
        // A null url is stored under the empty-string key, so every null-url creation shares one
        // Player; release(url) skips null, so only release() frees that one.
        val key = url ?: ""
        if (playerList[key] == null) {
            val player = Player(lifecycle, key, listener)
            playerList[key] = player
            return player
        }

        val player = playerList[key]!!
        // On reuse the previous listener gets onComplete before it is replaced, which lets its
        // view reset; passing no listener keeps the current one.
        if (listener != null) {
            player.mListener?.onComplete()
            player.mListener = listener
        }
        return player
    }

    /**
     * 释放所有播放器
     */
    fun release() {
        playerList.keys.forEach {
            playerList[it]?.clear()
        }
        playerList.clear()
    }

    /**
     * 释放 url 指向的播放器
     */
    fun release(url: String?) {
        if (url != null) {
            playerList.remove(url)?.clear()
        }
    }


    interface PlayerListener {
        fun onPreparing()//正在准备

        fun onPrepared(time: String)//准备完成

        fun onProgress(time: String)//播放时间

        fun onComplete()//播放完成

        fun onError()//播放出错

        fun onPause()//暂停播放

        fun onStart()//开始播放
    }

    class Player(private var lifecycle: Lifecycle, private var url: String, listener: PlayerListener?) {

        var mListener: PlayerListener? = listener

        /**
         * 在 prepared 之后 是否去播放
         */
        private var forcePlay = false
        private var prepared = false
        private val player = MediaPlayer().apply {
            isLooping = false
            setAudioStreamType(AudioManager.STREAM_MUSIC)
            // Runs once prepareAsync finishes. If play ran earlier with forcePlay, playback starts
            // here directly via start, which skips the pausing of other players and the countdown
            // that play performs.
            setOnPreparedListener {
                prepared = true
                if (forcePlay) {
                    forcePlay = false
                    start()
                }
                mListener?.onPrepared(formatTime(it.duration))
            }



            // Reports the full duration as the last progress value before onComplete, then stops
            // the handler's countdown.
            setOnCompletionListener {
                mListener?.onProgress(formatTime(it.duration))
                mListener?.onComplete()
                handler.pause()
            }

            setOnErrorListener { _, _, _ ->
                mListener?.onError()
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                true
            }

            mListener?.onPreparing()

            // If setDataSource fails, prepared stays false, so play only records forcePlay and
            // playback never starts.
            try {
                setDataSource(url)
                prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
                mListener?.onError()
            }
        }

        fun isPlaying(): Boolean {
            return try {
                player.isPlaying
            } catch (e: IllegalStateException) {
                false
            }
        }

        fun pause() {
            try {
                player.pause()
                mListener?.onPause()
                handler.pause()
            } catch (e: IllegalStateException) {
            }
        }

        fun clear() {
            pause()
            player.reset()
            player.release()
        }

        fun play(forcePlay: Boolean = false) {
            try {

                playerList.keys.forEach {
                    if (playerList[it]?.isPlaying() == true) {
                        playerList[it]?.player?.pause()
                        playerList[it]?.mListener?.onPause()
                    }
                }

                this.forcePlay = forcePlay
                if (!prepared) return
                if (!isPlaying()) {
                    player.start()
                }
                if (mListener != null) {
                    // Counts duration/1000+1 steps, for example 66 for a 65400 ms clip; each step
                    // reports the remaining time, so 65400-1400=64000 ms shows as "01 : 04".
                    handler.countDown(player.duration / 1000 + 1) {
                        if (player.duration - player.currentPosition >= 0) {
                            mListener?.onProgress(formatTime(player.duration - player.currentPosition, true))
                        }
                    }
                }
                mListener?.onStart()
            } catch (e: IllegalStateException) {
            }
        }

        private fun formatTime(i: Int, isProgress: Boolean = false): String {
            val s = i / 1000
            val minutes = s / 60
            var seconds = s % 60
            // For non-progress values only, a clip shorter than one second still shows one second:
            // 400 ms gives "00 : 01" as a duration but "00 : 00" as progress, and 65400 ms gives
            // "01 : 05".
            if (!isProgress && s == 0 && i % 1000 > 0) seconds = 1
            var minutesText = if (minutes == 0) "00" else if (minutes < 10) "0$minutes" else minutes.toString()
            var secondsText = if (seconds != 0) if (seconds < 10) "0$seconds" else seconds.toString() else "00"
            return "$minutesText : $secondsText"
        }

        private val PROGRESS = 1
        val handler by lazy {
            LifecycleHandler(lifecycle)
        }
    }
}

/*
 * Plays one video from a URI onto its own drawing surface through a single MediaPlayer, and
 * reports prepare, error, completion, seek, pause and play events to an optional Callback. A
 * player is opened only when both a URI and a surface holder exist, so setVideoURI or
 * surfaceCreated starts it, whichever runs last. Opening frees any earlier player, requests music
 * audio focus and prepares asynchronously. isPrepared gates position and duration queries until
 * preparation ends. An error saves the current position in errorPosition, and the next prepare
 * seeks back to it; release and stopPlayback drop the player and abandon focus.
 */
package com.zenletia.galtabex.videoview

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.util.AttributeSet
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.IOException

/**
 * 播放帮助类
 */
class KCVideoView : SurfaceView, SurfaceHolder.Callback {

    companion object {
        const val TAG = "VideoView"
    }

    private var uri: Uri? = null

    private var surfaceHolder: SurfaceHolder? = null

    private val audioManager: AudioManager

    /**
     * Only a permanent focus loss pauses playback; transient losses and ducking requests leave it
     * playing.
     */
    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            pause()
        }
    }

    var mediaPlayer: MediaPlayer? = null

    /**
     * Set by the error listener and consumed by the next prepared event, which seeks there and
     * resets it to 0.
     */
    var errorPosition: Int = 0
    /**
     * Zero means no session yet; the first player's session id is stored here and applied to every
     * later player.
     */
    private var audioSession: Int = 0
    /**
     * Width over height, 16/9 (about 1.78) until the player reports a positive size; for example,
     * 1280x720 gives 1280/720 = 1.78.
     */
    var videoRatio = 16 / 9f
        private set
    var videoHeight: Int = 0
        private set
    var videoWidth: Int = 0
        private set
    private var isPrepared = false

    var callback: Callback? = null

    interface Callback {
        fun onPrepared(mp: MediaPlayer)
        /**
         * The default returns true, which tells MediaPlayer the error was handled.
         */
        fun onError(mp: MediaPlayer?, what: Int, extra: Int) = true
        fun onCompleted()
        fun onSeekCompleted()
        fun onPause()
        fun onPlay()
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(context, attributeSet, defStyleAttr) {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        holder.addCallback(this)
    }

    override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
        surfaceHolder = holder
        mediaPlayer?.setDisplay(holder)
    }

    /**
     * A new surface opens the video only when no player exists; an existing player is reattached
     * in surfaceChanged.
     */
    override fun surfaceCreated(holder: SurfaceHolder?) {
        surfaceHolder = holder
        if (mediaPlayer == null) openVideo()
    }

    /**
     * The player is kept here, so its state lasts until release or stopPlayback is called.
     */
    override fun surfaceDestroyed(holder: SurfaceHolder?) {
        surfaceHolder = null
    }


    private fun openVideo() {
        if (uri == null || surfaceHolder == null) return
        release()
        audioManager.requestAudioFocus(
            audioFocusListener, AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
        try {
            mediaPlayer = MediaPlayer()
            mediaPlayer?.run {
                if (audioSession != 0)
                    setAudioSessionId(audioSession)
                else
                    audioSession = audioSessionId
                setOnPreparedListener {
                    isPrepared = true
                    // Resumes from the position saved at the last error, or from 0.
                    seekTo(errorPosition)
                    errorPosition = 0
                    setDisplay(surfaceHolder)
                    callback?.onPrepared(it)
                }
                setOnVideoSizeChangedListener { _, width, height ->
                    if (width > 0 && height > 0) videoRatio = width * 1f / height
                    this@KCVideoView.videoWidth = width
                    this@KCVideoView.videoHeight = height
                }
                setOnErrorListener { mp, what, extra ->
                    errorPosition = this@KCVideoView.getCurrentPosition()
                    // With no callback this returns true, which marks the error handled, so the
                    // completion listener is not called for it.
                    callback?.onError(mp, what, extra) ?: true
                }
                setOnCompletionListener {
                    // Rewinds so a later start plays from the beginning.
                    seekTo(0)
                    audioManager.abandonAudioFocus(audioFocusListener)
                    callback?.onCompleted()
                }
                setOnSeekCompleteListener { callback?.onSeekCompleted() }
                setDataSource(context, uri ?: throw NullPointerException())
                setScreenOnWhilePlaying(true)
                prepareAsync()
            }
        } catch (e: IOException) {
            // Setup failures report what and extra as 0.
            callback?.onError(mediaPlayer, 0, 0)
        } catch (e: IllegalArgumentException) {
            callback?.onError(mediaPlayer, 0, 0)
        }
    }

    private fun recovery() {
        mediaPlayer = null
        isPrepared = false
        audioManager.abandonAudioFocus(audioFocusListener)
    }

    /**
     * Returns 0 before preparation, even while a player exists.
     */
    fun getCurrentPosition(): Int = if (isPrepared) mediaPlayer?.currentPosition ?: 0 else 0

    /**
     * Before preparation this returns 1, not 0, so position divided by duration gives 0/1 = 0
     * instead of dividing by zero.
     */
    fun getDuration(): Int = if (isPrepared) mediaPlayer?.duration ?: 0 else 1

    fun setVideoURI(uri: Uri) {
        this.uri = uri
        openVideo()
    }


    fun isPlaying() = mediaPlayer?.isPlaying ?: false

    fun pause() {
        if (isPlaying()) {
            mediaPlayer?.pause()
            callback?.onPause()
        }
    }


    /**
     * openVideo also calls this before creating each new player, so any earlier player is reset
     * and freed first.
     */
    fun release() {
        mediaPlayer?.run {
            reset()
            release()
        }
        recovery()
    }


    fun start() {
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        mediaPlayer?.start()
        callback?.onPlay()
    }


    fun stopPlayback() {
        mediaPlayer?.run {
            // stop is called only on a prepared, playing player; in every other case the player is
            // released directly.
            if (isPrepared && isPlaying) stop()
            release()
        }
        recovery()
    }

    fun seekTo(position: Int) {
        mediaPlayer?.seekTo(position)
    }
}

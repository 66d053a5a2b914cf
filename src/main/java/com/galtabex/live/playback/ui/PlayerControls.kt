package com.galtabex.live.playback.ui

/**
 * Callbacks held by a VideoSurface in kControllerCallback.
 */
interface PlayerControls {

    fun setPlaybackVolume(volume: Float)

    fun onPause()

    fun onLoad()

    fun onPlay()

    fun onStart()

    fun onEnd()

    fun onStop()

    fun onProgress(progress: Float)

    fun onResize(width: Int, height: Int)

    fun onHold()
}

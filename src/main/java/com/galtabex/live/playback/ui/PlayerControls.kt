package com.galtabex.live.playback.ui

/**
 * Callbacks held by a VideoSurface through getController2 and setController2.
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

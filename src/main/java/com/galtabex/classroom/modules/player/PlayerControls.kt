/*
 * Describes the control surface that ClassPlayerView2 exposes as controls. It reads progress,
 * duration and position, and sets position, size, speed, playing state, control visibility and
 * buffer level.
 */
package com.galtabex.classroom.modules.player

import com.galtabex.live.playback.ui.VideoSurface

interface PlayerControls {
    val progress: Float  // 获取播放进度
    val duration: Int // 播放时长
    val currentPosition: Int
    val isControlsVisible: Boolean

    val overlayView: VideoSurface?

    fun setPosition(millis: Int) // 当前播放位置
    fun setSize(width: Int, height: Int)
    fun setSpeed(speed: Float)
    fun setPlaying(playing: Boolean)
    fun startPlayback()
    fun stopPlayback()
    fun showControls()
    fun hideControls()
    fun enableControls()
    /**
     * The two Ints match the width and height order of setSize.
     */
    fun setSizeListener(listener: (Int, Int) -> Unit)
    fun setBufferLevel(bufferLevel: Int)
    fun hideOverlay()
}

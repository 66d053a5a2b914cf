/*
 * Abstracts a video surface that covers speed, sizing with an optional size listener, mirroring,
 * Float-progress seeking, suspend frame capture and visibility. Player events go to the
 * PlayerControls in kControllerCallback.
 */
package com.galtabex.live.playback.ui

import android.graphics.Bitmap

interface VideoSurface {
    fun setSpeed(speed: Float)

    fun setSize(width: Int, height: Int, immediate: Boolean)

    fun setSizeListener(sizeListener: ((Int, Int) -> Unit)?)

    fun getSizeListener(): ((Int, Int) -> Unit)?

    fun setMirrored(mirrored: Boolean)

    fun seekTo(progress: Float)

    fun playOrPause()

    fun isReady(): Boolean

    fun getPlayPorgress(): Float

    suspend fun captureFrame(): Bitmap?

    fun setVisible(visible: Boolean)

    fun getDuration(): Long

    fun getOriginTimeline(): Long

    var kControllerCallback: PlayerControls?
}

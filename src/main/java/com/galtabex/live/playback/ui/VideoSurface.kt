package com.galtabex.live.playback.ui

import android.graphics.Bitmap

interface VideoSurface {
    fun setZoom(zoom: Float)

    fun setSize(width: Int, height: Int, immediate: Boolean)

    fun setSizeListener(sizeListener: ((Int, Int) -> Unit)?)

    fun getSizeListener(): ((Int, Int) -> Unit)?

    fun setMirrored(mirrored: Boolean)

    fun setAlpha(alpha: Float)

    fun release2()

    fun isReady(): Boolean

    fun getScale(): Float

    /**
     * Suspends, so it must be called from a coroutine. It may return null.
     */
    suspend fun captureFrame(): Bitmap?

    fun setVisible(visible: Boolean)

    fun getDuration(): Long

    /**
     * Nullable, so callers must handle a surface with no controller.
     */
    fun getController2(): PlayerControls?

    fun setController2(controller: PlayerControls?)
}

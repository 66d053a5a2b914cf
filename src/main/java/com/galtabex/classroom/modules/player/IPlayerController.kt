/*
 * Player controls the presenter drives: the seek bar as a fraction from 0 to 1, duration, enabling
 * seek, and the VideoSurface reached through getKPlayer().
 */
package com.galtabex.classroom.modules.player

import com.galtabex.live.playback.ui.VideoSurface

interface IPlayerController {

    var progressStep: Float

    var seekStartProgress: Int

    val canSetSeek: Boolean

    fun currPlayProgress(): Int

    /**
     * Registers a size callback; ClassPlayerPresenter ignores sizes that are not positive.
     */
    fun onSizeNeedChange(block: (width: Int, height: Int) -> Unit)

    fun getKPlayer(): VideoSurface?

    fun init()

    fun onConfigurationChanged()

    fun onPlayerPlay()

    fun onPlayerPause()

    fun onPlayerStop()

    fun seekToNewPosition()

    fun enableSeek(enable: Boolean)

    fun setSeekBarPosition(progress: Float)

    fun setPlaybackTime(newProgress: Int, oldProgress: Int)

    fun updateDuration(videoDuration: Int)
}

/*
 * When run, starts the animation of the player_progress image in the given view.
 */
package com.zenletia.galtabex.lesson.practice.adapter.composition

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.zenletia.galtabex.R

/**
 * 启动播放进度图的动画
 */
class PlayerProgressStarter(
    private val view: View
) : Runnable {

    override fun run() {
        val playerProgress = view.findViewById<SimpleDraweeView>(R.id.player_progress)
        // Skipped silently if the controller or its animatable is null.
        playerProgress.controller?.animatable?.start()
    }
}

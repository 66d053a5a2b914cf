/*
 * When run, looks up the player_progress image in the given view and starts its animation.
 */
package com.zenletia.galtabex.lesson.practice.adapter.composition

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.zenletia.galtabex.R

/**
 * 启动播放进度图的动画
 */
class ProgressAnimationStarter(
    private val view: View
) : Runnable {

    override fun run() {
        val progressBar = view.findViewById<SimpleDraweeView>(R.id.player_progress)
        // A null controller or animatable means nothing starts.
        progressBar.controller?.animatable?.start()
    }
}

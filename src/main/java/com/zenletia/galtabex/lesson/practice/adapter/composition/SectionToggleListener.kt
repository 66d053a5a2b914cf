package com.zenletia.galtabex.lesson.practice.adapter.composition

import android.view.View
import com.zenletia.galtabex.media.player.practice.core.PracticePlayer

/**
 * 点击切换播放/暂停
 */
class SectionToggleListener(
    private val player: PracticePlayer
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The clicked view is ignored, so the choice depends only on the player's current state.
        if (player.isPlaying()) {
            player.pause()
        } else {
            player.setForcePlay()
        }
    }
}

/*
 * Toggles the player on each click: it pauses while playing, else calls play(true).
 */
package com.zenletia.galtabex.lesson.practice.adapter.composition

import android.view.View
import com.zenletia.galtabex.lesson.practice.repository.AfterClassPracticePlayerManager

/**
 * 点击切换播放/暂停
 */
class SectionToggleListener(
    private val player: AfterClassPracticePlayerManager.Player
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The player's state is read at each click and never cached here.
        if (player.isPlaying()) {
            player.pause()
        } else {
            player.play(true)
        }
    }
}

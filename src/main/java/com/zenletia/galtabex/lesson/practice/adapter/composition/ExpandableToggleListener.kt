/*
 * Toggles the player on each click, pausing it if it is playing and otherwise calling play(true).
 */
package com.zenletia.galtabex.lesson.practice.adapter.composition

import android.view.View
import com.zenletia.galtabex.lesson.practice.repository.AfterClassPracticePlayerManager

/**
 * 点击切换播放/暂停
 */
class ExpandableToggleListener(
    private val player: AfterClassPracticePlayerManager.Player
) : View.OnClickListener {

    /**
     * The clicked view is ignored; the player's own state alone picks the action.
     */
    override fun onClick(v: View?) {
        // 切换播放状态
        if (player.isPlaying()) {
            player.pause()
        } else {
            player.play(true)
        }
    }
}

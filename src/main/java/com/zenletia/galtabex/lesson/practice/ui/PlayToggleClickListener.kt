/*
 * Toggles a Player on click: pauses it while playing, otherwise resumes it.
 */
package com.zenletia.galtabex.lesson.practice.ui

import android.view.View
import com.zenletia.galtabex.lesson.practice.repository.AfterClassPracticePlayerManager.Player

class PlayToggleClickListener(private val player: Player) : View.OnClickListener {
  override fun onClick(v: View?) {
    // The player's current state alone picks the action.
    if (player.isPlaying()) {
      player.pause()
    } else {
      // Resuming plays with forcePlay set.
      player.play(true)
    }
  }
}

package com.zenletia.galtabex.lesson.practice.ui

import android.view.View
import com.zenletia.galtabex.lesson.practice.repository.AfterClassPlayerManager.Player2

class PlayToggleClickListener(private val player: Player2) : View.OnClickListener {
  override fun onClick(v: View?) {
    if (player.isPlaying) {
      player.pause()
    } else {
      // Resuming goes through setForcePlay, not a plain play call.
      player.setForcePlay()
    }
  }
}

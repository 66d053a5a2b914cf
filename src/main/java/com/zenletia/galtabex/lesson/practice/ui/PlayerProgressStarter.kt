/*
 * Starts the animation on the player_progress view inside the given view, and does nothing when no
 * controller or animatable exists.
 */
package com.zenletia.galtabex.lesson.practice.ui

import android.view.View
import com.facebook.drawee.view.SimpleDraweeView
import com.zenletia.galtabex.R

class PlayerProgressStarter(private val playerView: View): Runnable {
  override fun run() {
    (playerView.findViewById<SimpleDraweeView>(R.id.player_progress)).controller?.animatable?.start()
  }
}

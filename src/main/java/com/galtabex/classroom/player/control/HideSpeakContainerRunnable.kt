/*
 * Shifts the speak view container left by its own width at once, with no animation; a width of 300
 * gives -300.
 */
package com.galtabex.classroom.player.control

import com.galtabex.classroom.databinding.ClassroomActivityBinding

internal class HideSpeakContainerRunnable(
    private val binding: ClassroomActivityBinding
) : Runnable {
    override fun run() {
        binding.playerControllerLayout.speakViewContainer.translationX =
            -binding.playerControllerLayout.speakViewContainer.width.toFloat()
    }
}

/*
 * Animates the speak view container back to a horizontal offset of zero, undoing
 * HideSpeakContainerRunnable, and runs a new ResetTranslationEndAction once it finishes.
 */
package com.galtabex.classroom.player.control

import com.galtabex.classroom.databinding.ClassroomActivityBinding

internal object ResetSpeakTranslationLambda : (ClassroomActivityBinding) -> Unit {
    override fun invoke(binding: ClassroomActivityBinding) {
        binding.playerControllerLayout.speakViewContainer.animate().translationX(0f).withEndAction(
            ResetTranslationEndAction(binding)
        ).start()
    }
}

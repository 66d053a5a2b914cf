package com.galtabex.classroom.player.control

import com.galtabex.classroom.databinding.ClassroomActivityBinding

/**
 * Stateless object; reset on the speak users view is the only step taken.
 */
internal object CleanupSpeakViewLambda :( ClassroomActivityBinding)->Unit{
    override fun invoke(binding: ClassroomActivityBinding) {
        binding.speakUsersView.reset()
    }
}

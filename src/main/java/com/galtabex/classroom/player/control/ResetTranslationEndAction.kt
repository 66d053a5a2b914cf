package com.galtabex.classroom.player.control

import com.galtabex.classroom.databinding.ClassroomActivityBinding

/**
 * End action of the slide back: the speak users are refreshed once the container is in place.
 */
internal class ResetTranslationEndAction(
    private val binding: ClassroomActivityBinding
) : Runnable {
    override fun run() {
        RefreshSpeakUsersLambda(binding)
    }
}

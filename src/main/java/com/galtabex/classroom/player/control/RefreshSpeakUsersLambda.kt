package com.galtabex.classroom.player.control

import com.galtabex.classroom.databinding.ClassroomActivityBinding

/**
 * Stateless object; each invocation only asks multiVideoView to refresh.
 */
internal object RefreshSpeakUsersLambda :( ClassroomActivityBinding)->Unit{
    override fun invoke(binding: ClassroomActivityBinding) {
        binding.multiVideoView.refresh()
    }
}

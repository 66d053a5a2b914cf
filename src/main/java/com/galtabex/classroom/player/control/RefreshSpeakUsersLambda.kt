package com.galtabex.classroom.player.control

import com.galtabex.classroom.databinding.ClassroomActivityBinding

/**
 * Stateless object; each invocation only asks the students' cameras to lay out again.
 */
internal object RefreshSpeakUsersLambda :( ClassroomActivityBinding)->Unit{
    override fun invoke(binding: ClassroomActivityBinding) {
        binding.studentsCameras.refreshLayout()
    }
}

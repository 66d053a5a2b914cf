/*
 * Applies the project's visible() helper to the students' cameras container and then to the speak
 * users view.
 */
package com.galtabex.classroom.player.control

import com.galtabex.classroom.common.visible
import com.galtabex.classroom.databinding.ClassroomActivityBinding

internal object HideStudentViewsLambda: (ClassroomActivityBinding) -> Unit{
    override fun invoke(binding: ClassroomActivityBinding) {
        binding.studentsCamerasContainer.visible()
        binding.speakUsersView.visible()
    }
}

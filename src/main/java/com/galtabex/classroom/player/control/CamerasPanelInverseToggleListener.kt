/*
 * Slides the students' cameras panel down by the students view's height or back to zero, keeping
 * no state but the panel's translationY.
 */
package com.galtabex.classroom.player.control

import android.view.View
import com.galtabex.classroom.databinding.ClassroomActivityBinding

internal class CamerasPanelInverseToggleListener(
    private val binding: ClassroomActivityBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Only a positive offset counts as lowered, and the camera icon turns only after the slide
        // ends.
        if (binding.studentsCamerasParent.translationY > 0) {
            binding.studentsCamerasParent.animate().translationY(0f).withEndAction {
                binding.cameraIcon.animate().rotation(180f).start()
            }.start()
        } else {
            binding.studentsCamerasParent.animate().translationY(binding.studentsView.height.toFloat())
                .withEndAction {
                    binding.cameraIcon.animate().rotation(0f).start()
                }.start()
        }
    }
}

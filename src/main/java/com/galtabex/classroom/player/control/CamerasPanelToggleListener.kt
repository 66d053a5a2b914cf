/*
 * Slides the students' cameras panel up by the students view's height or back to zero, keeping no
 * state but the panel's translationY.
 */
package com.galtabex.classroom.player.control

import android.view.View
import com.galtabex.classroom.databinding.ClassroomActivityBinding

internal class CamerasPanelToggleListener(
    private val binding: ClassroomActivityBinding
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // A zero or positive offset takes the else branch, so a height of 400 animates to -400;
        // the mic icon turns after the slide.
        if (binding.studentsCamerasParent.translationY < 0) {
            binding.studentsCamerasParent.animate().translationY(0f).withEndAction {
                binding.micIcon.animate().rotation(0f).start()
            }.start()
        } else {
            binding.studentsCamerasParent.animate().translationY(-binding.studentsView.height.toFloat())
                .withEndAction {
                    binding.micIcon.animate().rotation(180f).start()
                }.start()
        }
    }
}

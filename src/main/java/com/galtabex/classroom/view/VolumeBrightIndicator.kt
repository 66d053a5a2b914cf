/*
 * Shows the volume or brightness overlay with an icon and a percentage for a type and level
 * captured at construction, applied to a binding on invocation.
 */
package com.galtabex.classroom.view

import com.galtabex.classroom.R
import com.galtabex.classroom.common.visible
import com.galtabex.classroom.databinding.ClassroomActivityBinding

internal class VolumeBrightIndicator(private val indicatorType: Int, private val level: Float) : (ClassroomActivityBinding) -> Unit {


    private fun updateVolumeBrightIndicator(binding: ClassroomActivityBinding) {
        binding.playerControllerLayout.volumeBrightLayout.visible()
        // 1: 音量, 2: 亮度
        when (indicatorType) {
            // A level of 0 or below picks the zero icon.
            ClassroomActivity.TYPE_VOLUME -> binding.playerControllerLayout.volumeBrightImage.setImageResource(if (level > 0) R.drawable.classroom_ic_volume else R.drawable.classroom_ic_volume_zero)
            ClassroomActivity.TYPE_BRIGHTNESS -> binding.playerControllerLayout.volumeBrightImage.setImageResource(if (level > 0) R.drawable.classroom_ic_light else R.drawable.classroom_ic_light_zero)
        }
        // The level is treated as a fraction: 0.456 shows as 45%, because toInt truncates 45.6.
        binding.playerControllerLayout.volumeBrightText.text = "${(level * 100).toInt()}%"
    }

    override fun invoke(it: ClassroomActivityBinding) {
        updateVolumeBrightIndicator(it)
    }
}

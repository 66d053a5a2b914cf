/*
 * Hides the volume and brightness overlay that the indicator shows, through one shared stateless
 * instance applied to a binding.
 */
package com.galtabex.classroom.view

import com.galtabex.classroom.common.gone
import com.galtabex.classroom.databinding.ClassroomActivityBinding

internal class VolumeBrightLayoutHider private constructor() : (ClassroomActivityBinding) -> Unit {

    private fun hideVolumeBrightLayout(binding: ClassroomActivityBinding){
        binding.playerControllerLayout.volumeBrightLayout.gone()
    }

    override fun invoke(it: ClassroomActivityBinding) {
        hideVolumeBrightLayout(it)
    }

    companion object {
        /**
         * The private constructor keeps this field the only instance.
         */
        @JvmField
        val instance = VolumeBrightLayoutHider()
    }
}

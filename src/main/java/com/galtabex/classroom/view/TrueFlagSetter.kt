/*
 * Marks the binding as in playback by setting its playback flag to true, through one shared
 * stateless instance.
 */
package com.galtabex.classroom.view

import com.galtabex.classroom.databinding.ClassroomActivityBinding

private class TrueFlagSetter private constructor() : (ClassroomActivityBinding) -> Unit {

    private fun setTrueFlag(binding: ClassroomActivityBinding){
        binding.playback = true
    }

    override fun invoke(it: ClassroomActivityBinding) {
        setTrueFlag(it)
    }

    companion object {
        @JvmField
        val instance = TrueFlagSetter()
    }
}

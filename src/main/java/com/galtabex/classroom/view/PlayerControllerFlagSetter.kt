/*
 * Turns on playback speed control in the player controller layout, as one shared stateless
 * function instance applied to a binding.
 */
package com.galtabex.classroom.view

import com.galtabex.classroom.databinding.ClassroomActivityBinding

private class PlayerControllerFlagSetter private constructor() : (ClassroomActivityBinding) -> Unit {

    private fun setPlayerControllerFlag(binding: ClassroomActivityBinding){
        binding.playerControllerLayout.speedEnabled = true
    }

    override fun invoke(it: ClassroomActivityBinding) {
        setPlayerControllerFlag(it)
    }

    companion object {
        @JvmField
        val instance = PlayerControllerFlagSetter()
    }
}

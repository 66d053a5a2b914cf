/*
 * Sets the binding's locked flag to true; the single shared instance holds no state, so it can be
 * reused across bindings.
 */
package com.galtabex.classroom.view

import com.galtabex.classroom.databinding.ClassroomActivityBinding

private class SecondaryFlagSetter private constructor() : (ClassroomActivityBinding) -> Unit {

    private fun setSecondaryFlag(binding: ClassroomActivityBinding){
        binding.locked = true
    }

    override fun invoke(it: ClassroomActivityBinding) {
        setSecondaryFlag(it)
    }

    companion object {
        @JvmField
        val instance = SecondaryFlagSetter()
    }
}

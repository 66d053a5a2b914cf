/*
 * Pushes three optional flags, captured at construction, into the landscape settings menu whenever
 * it is applied to a binding.
 */
package com.galtabex.classroom.view

import com.galtabex.classroom.databinding.ClassroomActivityBinding

private class SettingsMenuUpdater(private val firstFlag: Boolean?, private val secondFlag: Boolean?, private val thirdFlag: Boolean?) : (ClassroomActivityBinding) -> Unit {

    private fun applySettingsMenu(binding: ClassroomActivityBinding){
        // `== true` treats a null flag as false, so (null, true, false) is passed on as (false,
        // true, false).
        binding.playerControllerLayout.settingsMenuLandscape.update(firstFlag == true, secondFlag == true, thirdFlag == true)
    }

    override fun invoke(it: ClassroomActivityBinding) {
        applySettingsMenu(it)
    }
}

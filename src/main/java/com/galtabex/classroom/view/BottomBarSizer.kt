/*
 * Sizes the player footer of the classroom screen by device type, as one shared function instance
 * applied to a binding.
 */
package com.galtabex.classroom.view

import com.galtabex.classroom.common.DeviceUtils
import com.galtabex.classroom.common.dp2Pixels
import com.galtabex.classroom.databinding.ClassroomActivityBinding

/**
 * (ClassroomActivityBinding) -> Unit 接口的实现类
 */
private class BottomBarSizer private constructor() : (ClassroomActivityBinding) -> Unit {

    private fun adjustBottomBarHeight(binding: ClassroomActivityBinding){
        // Tablets get a 44dp footer with no padding; other devices get 64dp with 20dp top padding,
        // so the space below the padding is 44dp on both (64 - 20 = 44).
        if (DeviceUtils.isTablet()) {
            binding.playerControllerLayout.footerLayout.apply {
                layoutParams.height = 44.dp2Pixels().toInt()
                setPadding(0, 0, 0, 0)
            }
        } else {
            binding.playerControllerLayout.footerLayout.apply {
                layoutParams.height = 64.dp2Pixels().toInt()
                setPadding(0, 20.dp2Pixels().toInt(), 0, 0)
            }
        }
    }

    override fun invoke(it: ClassroomActivityBinding) {
        adjustBottomBarHeight(it)
    }

    companion object {
        @JvmField
        val instance = BottomBarSizer()
    }
}

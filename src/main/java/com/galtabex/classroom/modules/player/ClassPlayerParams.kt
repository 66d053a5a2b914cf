/*
 * Bundles the five objects a classroom player component is built from, with only playerFragment
 * allowed to be null.
 */
package com.galtabex.classroom.modules.player

import androidx.fragment.app.Fragment
import com.galtabex.classroom.databinding.ClassroomActivityBinding
import com.galtabex.classroom.modules.main.ClassRoomView
import com.galtabex.classroom.viewmodel.ClassroomViewModel
import com.galtabex.live.LiveManager

/**
 * As a data class, equality, hashCode and copy() cover all five properties.
 */
data class ClassPlayerParams(
    val dataBinding: ClassroomActivityBinding,
    val viewModel: ClassroomViewModel,
    val parentView: ClassRoomView,
    val liveManager: LiveManager,
    val playerFragment: Fragment?
)

/*
 * Groups the activity binding, classroom view model and parent classroom view into one immutable
 * data-class value.
 */
package com.galtabex.classroom.discuss

import com.galtabex.classroom.databinding.ClassroomActivityBinding
import com.galtabex.classroom.modules.main.ClassRoomView
import com.galtabex.classroom.viewmodel.ClassroomViewModel

data class DiscussParams(val dataBinding: ClassroomActivityBinding, val viewModel: ClassroomViewModel, val parentView: ClassRoomView)

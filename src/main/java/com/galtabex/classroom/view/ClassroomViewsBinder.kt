/*
 * Connects the classroom screen's views to the live manager by registering, as its event listener,
 * a provider that wraps the given binding.
 */
package com.galtabex.classroom.view

import com.galtabex.classroom.databinding.ClassroomActivityBinding
import com.galtabex.live.LiveManager

/**
 * (ClassroomActivityBinding) -> Unit 接口的实现类
 *
 */
internal class ClassroomViewsBinder(private val liveController: LiveManager) : (ClassroomActivityBinding) -> Unit {

    private fun bindViews(binding: ClassroomActivityBinding) {
        // A new provider is made for each call, wrapping whichever binding was passed in.
        liveController.setEventListener(ClassroomViewsProvider(binding))
    }

    override fun invoke(it: ClassroomActivityBinding) {
        bindViews(it)
    }
}

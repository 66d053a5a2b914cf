/*
 * Exposes the classroom binding's YUV, speaker and camera views to the live module through its
 * view interface, reading each view from the binding on every call.
 */
package com.galtabex.classroom.view

import com.galtabex.classroom.databinding.ClassroomActivityBinding
import com.galtabex.live.PlayerViews
import com.galtabex.live.camera.MultiVideoView
import com.galtabex.live.main.ui.widget.YUVView
import com.galtabex.live.speak.SpeakUsersView
import com.galtabex.live.speak.SpeakView

internal class ClassroomViewsProvider(private val binding: ClassroomActivityBinding) : PlayerViews {
    override fun getYuvView(): YUVView = binding.yuvView

    override fun getSpeakUsersView(): SpeakUsersView = binding.speakUsersView

    /**
     * Unlike the other views, the speak view sits inside the nested player controller layout.
     */
    override fun getSpeakView(): SpeakView = binding.playerControllerLayout.speakView

    override fun getMultiVideoView(): MultiVideoView = binding.studentsCameras
}

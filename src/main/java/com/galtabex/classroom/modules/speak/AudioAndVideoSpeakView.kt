/*
 * Binds the camera and mic speak area of the classroom layout. The constructor attaches the two
 * icon listeners. The presenter then calls updateLayout, showSpeakUsers and reset, and each one
 * hands the binding to helpers in player.control. After release() clears dataBinding, each of
 * these calls does nothing.
 */
package com.galtabex.classroom.modules.speak

import com.galtabex.classroom.common.DeviceUtils
import com.galtabex.classroom.databinding.ClassroomActivityBinding
import com.galtabex.classroom.modules.main.ClassRoomView
import com.galtabex.classroom.player.control.AudioAndVideoSpeakPresenter
import com.galtabex.classroom.player.control.CamerasPanelInverseToggleListener
import com.galtabex.classroom.player.control.CamerasPanelToggleListener
import com.galtabex.classroom.player.control.CleanupSpeakViewLambda
import com.galtabex.classroom.player.control.HideSpeakContainerRunnable
import com.galtabex.classroom.player.control.HideStudentViewsLambda
import com.galtabex.classroom.player.control.RefreshSpeakUsersLambda
import com.galtabex.classroom.player.control.ResetSpeakTranslationLambda

class AudioAndVideoSpeakView(var dataBinding: ClassroomActivityBinding?, var parentView: ClassRoomView?) :
    IAudioAndVideoSpeakView {

    override var presenter: AudioAndVideoSpeakPresenter? = null

    init {
        dataBinding?.run {
            // The camera icon gets the inverse toggle and the mic icon the plain one, and both get
            // the whole binding.
            cameraIcon.setOnClickListener(CamerasPanelInverseToggleListener(this))
            micIcon.setOnClickListener(CamerasPanelToggleListener(this))
        }
    }

    /**
     * 横屏时连麦区域收到左侧，竖屏时滑回
     */
    override fun updateLayout() {
        dataBinding?.let {
            if (DeviceUtils.isLandscape()) {
                // In landscape, hiding is posted to the container to run later on the UI thread
                // instead of at once.
                it.playerControllerLayout.speakViewContainer.post(HideSpeakContainerRunnable(it))
            } else {
                // In portrait the translation is reset straight away.
                ResetSpeakTranslationLambda(it)
            }
        }
    }

    override fun showSpeakUsers() {
        dataBinding?.let {
            // Student views are hidden before the speak users are refreshed.
            HideStudentViewsLambda(it)
            RefreshSpeakUsersLambda(it)
        }
    }

    override fun reset() {
        dataBinding?.let { CleanupSpeakViewLambda(it) }
    }

    override fun release() {
        // All three references are dropped, so later calls through the view do nothing.
        presenter = null
        dataBinding = null
        parentView = null
    }
}

/*
 * Supplies the camera YUV, speak, speak-users and multi-video views that
 * PlayerControllerImpl.setEventListener passes on to the player fragment.
 */
package com.galtabex.live

import com.galtabex.live.camera.MultiVideoView
import com.galtabex.live.main.ui.widget.YUVView
import com.galtabex.live.speak.SpeakUsersView
import com.galtabex.live.speak.SpeakView

interface PlayerViews {
    fun getYuvView(): YUVView

    fun getSpeakUsersView(): SpeakUsersView

    fun getSpeakView(): SpeakView

    fun getMultiVideoView(): MultiVideoView
}

/*
 * Presenter of the speak area. It registers with the view and lays the area out at creation,
 * forwards avatar checks to showSpeakUsers, and resets the area both on pause and on release.
 */
package com.galtabex.classroom.player.control

import com.galtabex.classroom.modules.speak.IAudioAndVideoSpeakView
import com.galtabex.classroom.mvp.ChildPresenter
import com.galtabex.classroom.player.host.ClassRoomPresenter

class AudioAndVideoSpeakPresenter(view: IAudioAndVideoSpeakView, parentPresenter: ClassRoomPresenter) :
    ChildPresenter<IAudioAndVideoSpeakView>(view, parentPresenter) {

    init {
        view.presenter = this
        view.updateLayout()
    }

    fun checkAvatarStatus() {
        view?.showSpeakUsers()
    }

    // 移动网络下暂停连麦画面
    fun pause() {
        view?.reset()
    }

    override fun onRelease() {
        // The area is reset while the view still holds its presenter, and only then is the link
        // cleared.
        view?.reset()
        view?.presenter = null
    }
}

/*
 * Contract the classroom host offers to ClassRoomPresenter and its sub-modules: a presenter slot,
 * screen state (cutout, keyboard, a timeline supplier), nullable getters for each sub-module's
 * view, live and playback status display, toasts, and permission and broadcast plumbing.
 */
package com.galtabex.classroom.modules.main

import android.content.Intent
import com.galtabex.classroom.announcement.AnnouncementDisplay
import com.galtabex.classroom.discuss.IDiscussView
import com.galtabex.classroom.interaction.ui.ICustomWebView
import com.galtabex.classroom.model.bean.NpsResponse
import com.galtabex.classroom.modules.player.IClassPlayerView
import com.galtabex.classroom.modules.speak.IAudioAndVideoSpeakView
import com.galtabex.classroom.player.host.ClassRoomPresenter
import com.galtabex.live.RoomInfo

/**
 * 教室页面：ClassRoomPresenter 与各子模块通过它访问宿主
 */
interface ClassRoomView {

    var presenter: ClassRoomPresenter?

    var hasDisplayCutout: Boolean

    val isKeyboardShowing: Boolean

    /**
     * A function property rather than a value: each call reads the current Long, and the host can
     * swap the supplier by assigning a new lambda.
     */
    var getTimeline: () -> Long

    /**
     * These five getters may return null, so callers have to reach the sub-module views through
     * safe calls.
     */
    fun getAnnouncementView(): AnnouncementDisplay?

    fun getAudioAndVideoSpeakView(): IAudioAndVideoSpeakView?

    fun getDiscussView(): IDiscussView?

    fun getClassPlayerView(): IClassPlayerView?

    fun getCustomWebView(): ICustomWebView?

    fun finishClassroom()

    fun superOnBackPressed()

    fun updateNetworkRegister(regist: Boolean)

    fun rotate(isUserClick: Boolean)

    fun showLiveStatus()

    fun showPlaybackStatus()

    fun showPlaybackOnlineStatus()

    fun updateOnlineCount(count: Int)

    fun updateVolume(volume: Float): Boolean

    fun showVolumeLightChangeUI(type: Int, percent: Float)

    fun showToast(res: String)

    fun showToast(res: String, type: Int)

    fun showPermissionAlert(text: String)

    fun updateRoomInfo(roomInfo: RoomInfo?)

    fun sendBroadcast(intent: Intent)

    fun showNpsDialog(npsResponse: NpsResponse, isFirstTimeShowNps: Boolean)

    /**
     * The block gets one Boolean for the whole vararg set, not one per permission.
     */
    fun requestPermissions(vararg permissions: String, block: (granted: Boolean) -> Unit)

    fun showTitleBar()

    fun hideTitleBar()
}

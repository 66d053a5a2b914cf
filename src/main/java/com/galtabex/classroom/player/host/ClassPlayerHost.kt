/*
 * Declares the host that a classroom player reports to and pulls from. It offers a replaceable
 * time source, optional views that may be null, and screen, loading and message handling. It also
 * covers playback and volume control, permission requests and showing an NpsResponse. playerView
 * links back to ClassPlayerView2, and playerParams holds a ClassRoomPresenter.
 */
package com.galtabex.classroom.player.host

import android.content.Intent
import com.galtabex.classroom.announcement.AnnouncementDisplay
import com.galtabex.classroom.interaction.ui.ICustomWebView
import com.galtabex.classroom.model.bean.NpsResponse
import com.galtabex.classroom.discuss.IDiscussView
import com.galtabex.classroom.modules.player.ClassPlayerView2
import com.galtabex.classroom.modules.speak.IAudioAndVideoSpeakView
import com.galtabex.live.RoomInfo

/**
 * 关联播放器的主持类
 */
interface ClassPlayerHost {
    /**
     * A var holding a function, so the source of Long timestamps can be swapped at runtime by
     * assigning a new lambda.
     */
    var timeProvider: (() -> Long)
    val interactionPanel: ICustomWebView?
    fun setFullscreen(fullscreen: Boolean)
    fun setLoading(loading: Boolean)
    fun releasePlayer()
    val playerControls: IDiscussView?
    fun showLoading()
    fun hideControls()
    val playerView: ClassPlayerView2?
    val overlay: IAudioAndVideoSpeakView?
    val replayState: AnnouncementDisplay?
    fun setLiveCallback(callback: RoomInfo?)
    fun showError(message: String)
    fun showMessage(message: String, duration: Int)
    fun showToast(message: String)
    fun setPlaybackSpeed(speed: Int)
    fun adjustVolume(raiseOrLower: Int, flags: Float)
    fun isKeyboardShowing(): Boolean
    fun onResume3()
    fun isPlaybackActive(): Boolean
    fun pausePlayback()
    fun resumePlayback()
    fun onBackPressed2()

    fun sendBroadcast(intent: Intent)
    fun isSeekable(toLong: Float): Boolean
    /**
     * The result arrives through the Boolean callback rather than a return value, so callers must
     * continue inside it.
     */
    fun requestPermissions(permissions: Array<String>, callback: (Boolean) -> Unit)

    fun setKeepScreenOn(keepScreenOn: Boolean)
    var playerParams: ClassRoomPresenter?


    fun showNpsSurvey(response: NpsResponse, flag: Boolean)
}

/*
 * Coordinates a classroom screen: it builds a ClassroomModel wired to classroomModelCallback,
 * creates the child presenters from the view's sub-views and routes model events to them and to
 * the view. Messages from the live SDK come in through getEventManager and initReporter and are
 * passed to the model, whose callbacks then update the presenters. The room's source type sets the
 * isLive, isPlaybackOnline and isPlayback flags, the shared liveType in
 * ClassroomManager.classroomBean and the status bean. Leaving goes through backPressed, sometimes
 * an exit dialog, then an NPS request that races a 3000 ms timeout.
 */
package com.galtabex.classroom.player.host

import android.os.Handler
import androidx.appcompat.app.AppCompatActivity
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.common.isNotNullOrEmpty
import com.galtabex.classroom.common.log
import com.galtabex.classroom.common.logDefault
import com.galtabex.classroom.common.release
import com.galtabex.classroom.common.reset
import com.galtabex.classroom.exitdialog.ExitDialogPresenter
import com.galtabex.classroom.model.ClassroomModel
import com.galtabex.classroom.api.ClassroomListener
import com.galtabex.classroom.model.bean.AnnouncementBean
import com.galtabex.classroom.model.bean.ClassroomStatusBean
import com.galtabex.classroom.model.bean.NpsResponse
import com.galtabex.classroom.model.bean.OutlineBean
import com.galtabex.classroom.announcement.AnnouncementPresenter
import com.galtabex.classroom.discuss.DiscussPresenter
import com.galtabex.classroom.modules.main.ClassRoomView
import com.galtabex.classroom.modules.player.ClassPlayerPresenter
import com.galtabex.classroom.plugin.PluginCustomWebViewPresenter
import com.galtabex.classroom.player.control.AudioAndVideoSpeakPresenter
import com.galtabex.discuss.DiscussDataCenter
import com.galtabex.discuss.common.bean.LiveType
import com.galtabex.discuss.common.bean.Message
import com.galtabex.live.HotspotData
import com.galtabex.live.Listener
import com.galtabex.live.LiveMessageListener
import com.galtabex.live.LiveSdk
import com.galtabex.live.instance
import com.galtabex.live.RoomInfo
import com.galtabex.live.discuss.packet.CloseNoticeType
import com.galtabex.live.model.http.bean.PlaybackInfo
import com.galtabex.live.model.livedomain.datasource.SourceType
import com.galtabex.live.model.proto.message.DownAnnouncement
import com.galtabex.live.model.proto.message.DownDiscuss
import com.galtabex.live.model.proto.message.DownVideoEnd
import com.galtabex.live.model.proto.message.DownVideoStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * view is nullable and set to null in onDestroy; every use goes through ?. so later calls do
 * nothing, except initChildPresenter, which throws if the view or a sub-view is null.
 */
class ClassRoomPresenter(var view: ClassRoomView?) {
    /**
     * The child presenters are created in initChildPresenter and each is given this presenter;
     * they stay null until init runs.
     */
    var announcementPresenter: AnnouncementPresenter? = null
    var audioAndVideoSpeakPresenter: AudioAndVideoSpeakPresenter? = null
    var discussPresenter: DiscussPresenter? = null
    var classPlayerPresenter: ClassPlayerPresenter? = null
    var mPluginCustomWebViewPresenter: PluginCustomWebViewPresenter? = null

    // 是否是回放
    private var isPlayback = false

    // 是否是正在直播+查看直播
    private var isLive = false

    // 是否是回放+查看回放
    private var isPlaybackOnline = false

    /**
     * Created in init around the shared ClassroomManager.classroomModel; null before init and
     * after onDestroy, so every call through it is skipped then.
     */
    var model: ClassroomModel? = null
    /**
     * True between onStop and onResume; while it is true, an NPS result without a URL does not
     * finish the classroom.
     */
    private var isStop = false
    /**
     * Bound to the looper of the thread that builds the presenter; it carries the NPS timeout
     * posted in requestNps and removed in onRequestNps.
     */
    val handler = Handler()
    /**
     * Passed to showNpsDialog and then cleared, so only the first dialog shown by this presenter
     * gets true.
     */
    private var isFirstTimeShowNps = true
    /**
     * Set by the timeout runnable; after that a late NPS response is ignored until the next
     * requestNps clears the flag.
     */
    private var isNpsTimedOut = false
    /**
     * Created on first use in backPressed by casting the view to AppCompatActivity, so the view
     * must be one at that point.
     */
    private val mExitDialogPresenter by lazy { ExitDialogPresenter(view as AppCompatActivity) }

    // 全局的直播状态
    var classroomStatusBean = ClassroomStatusBean()

    /**
     * Announcement and send-state updates are posted to the main dispatcher through runOnUiThread;
     * the other events call their presenters directly on the calling thread.
     */
    val classroomModelCallback = object : ClassroomListener {
        override fun onAnnouncementChanged(announcementBean: AnnouncementBean) {
            runOnUiThread {
                announcementPresenter?.onAnnouncementChanged(announcementBean)
            }
        }

        override fun onProgressChanged(progress: Int, max: Int) {
            classPlayerPresenter?.updateProgress(progress, max)
        }

        // The view and the discuss and plugin presenters see the new RoomInfo first, then
        // updateLiveType recomputes the flags, and network listening is refreshed last.
        override fun onLiveStateChanged(liveState: RoomInfo?) {
            view?.updateRoomInfo(liveState)
            discussPresenter?.onRoomInfoChanged(liveState)
            mPluginCustomWebViewPresenter?.onRoomInfoChanged(liveState)
            updateLiveType(liveState)
            updateKeepScreenOn()
        }

        // A non-empty filePath always passes false; with a null model isPlayableWithoutWifi is
        // false, so registration then depends on filePath alone.
        private fun updateKeepScreenOn() {
            // 没有本地文件且不能无网播放时监听网络变化
            view?.updateNetworkRegister(ClassroomManager.classroomBean.filePath.isNullOrEmpty() && !isPlayableWithoutWifi())
        }

        override fun onOutlineLoaded(outline: List<OutlineBean>) {
            classPlayerPresenter?.setOutline(outline)
        }

        override fun onLoadingChanged(showLoading: Boolean) {
            classPlayerPresenter?.setLoading(showLoading)
        }

        // Each call adds one more listener to the given data center; connection-closed notices are
        // ignored.
        override fun onDiscussChanged(dataCenter: DiscussDataCenter) {
            dataCenter.addListener(object : DiscussDataCenter.DiscussCallback {
                override fun onMessagesReceived(messageList: List<Message>) {
                    discussPresenter?.receiveDiscussList(messageList)
                }

                override fun onSendStateChanged(state: Boolean) {
                    runOnUiThread {
                        discussPresenter?.onSendAbleStatusChanged(state)
                    }
                }

                override fun onGagStateChanged(isGag: Boolean) {
                    discussPresenter?.onGagStatusChanged(isGag)
                }

                override fun onOnlineCountChanged(count: Int) {
                    view?.updateOnlineCount(count)
                }

                override fun onConnectionClosed(errorCode: CloseNoticeType, message: String) {
                }
            })
        }

        // ONLINE gives isLive only and LiveType.LIVE; CHIP gives isPlaybackOnline and isPlayback
        // and PLAY_BACK_ONLINE; LOCAL or LOCAL_NEW gives isPlayback only and PLAY_BACK_OFFLINE; a
        // null RoomInfo or any other type clears all three flags and gives PLAY_BACK_OFFLINE.
        private fun updateLiveType(liveState: RoomInfo?) {
            val type = liveState?.sourceType
            val playbackOnline = type == SourceType.ONLINE
            setLive(playbackOnline)

            //芯片回放
            val chipPlayback = type == SourceType.CHIP
            setPlaybackOnline(chipPlayback)

            //本地回放
            val localPlayback = (type == SourceType.CHIP || type == SourceType.LOCAL || type == SourceType.LOCAL_NEW)
            setPlayback(localPlayback)

            // Rebuilds the status bean with the new live and playback values; the teacher-online
            // state and the audience count come from their current sources.
            updateClassroomStatus(playbackOnline, localPlayback)

            ClassroomManager.classroomBean.liveType = when {
                playbackOnline -> LiveType.LIVE
                chipPlayback -> LiveType.PLAY_BACK_ONLINE
                else -> LiveType.PLAY_BACK_OFFLINE
            }

            // 更新 ui 播放模式
            if (ClassroomManager.classroomBean.liveType != LiveType.LIVE) {
                // LIVE leaves the player mode alone; for both playback types the player's own
                // isPlayable result is passed back as the mode.
                classPlayerPresenter?.updateLiveMode(classPlayerPresenter?.isPlayable() ?: false)
            }

            // Once the model reports the live as over, the data center is released without
            // notifying the server. Otherwise the view's timeline is set again as the model's time
            // provider on every room update.
            if (isLiveOver()) {
                releaseDataCenter(false)
            } else {
                initDataCenter()
            }
        }

    }

    /**
     * Each sub-view is read with !!, so a missing view or sub-view throws here instead of leaving
     * a presenter null.
     */
    private fun initChildPresenter() {
        announcementPresenter = AnnouncementPresenter(view?.getAnnouncementView()!!, this)
        audioAndVideoSpeakPresenter = AudioAndVideoSpeakPresenter(view?.getAudioAndVideoSpeakView()!!, this)
        classPlayerPresenter = ClassPlayerPresenter(view?.getClassPlayerView()!!, this)
        discussPresenter = DiscussPresenter(view?.getDiscussView()!!, this)
        mPluginCustomWebViewPresenter = PluginCustomWebViewPresenter(view?.getCustomWebView()!!, this)
    }

    private fun initDataCenter() {
        view?.run { model?.setTimeProvider(getTimeline) }
    }

    private fun isLiveOver(): Boolean {
        return model?.isLiveOver() ?: false
    }

    /**
     * Destroys first, then nulls the references, so later ?. calls no longer reach destroyed
     * presenters.
     */
    private fun releaseChildPresenter() {
        announcementPresenter?.destroy()
        audioAndVideoSpeakPresenter?.destroy()
        discussPresenter?.destroy()
        classPlayerPresenter?.destroy()

        announcementPresenter = null
        audioAndVideoSpeakPresenter = null
        classPlayerPresenter = null
        discussPresenter = null
    }

    /**
     * When hasNps is not 1, onRequestNps(null) runs at once and the screen finishes. Otherwise the
     * model request races the 3000 ms timeout. If the response comes first, onRequestNps removes
     * the timeout; if the timeout comes first, it sets isNpsTimedOut and the late response is
     * dropped.
     */
    private fun requestNps() {
        reset()
        isNpsTimedOut = false
        if (ClassroomManager.classroomBean.hasNps != 1) {
            onRequestNps(null)
        } else {
            val courseId = ClassroomManager.classroomBean.courseId
            val lessonId = ClassroomManager.classroomBean.lessonId ?: ""
            model?.requestNps(
                    courseId,
                    lessonId,
                    {
                        onRequestNps(it)
                    },
                    { errorCode, message ->
                        onRequestNps(null)
                        logDefault(TAG, "errorcode = $errorCode, message = $message")
                    }
            )

            // 防止网络请求 nps 太久了 3s 超时就直接退出
            handler.postDelayed(finishNpsRunnable, 3000)
        }
    }

    /**
     * The flag is set before the shared model is told, so an NPS result that arrives afterwards
     * will not finish the classroom.
     */
    fun onStop() {
        isStop = true
        ClassroomManager.classroomModel.onStop()
    }

    /**
     * Seeking outside live marks playback as allowed without wifi and stops listening for network
     * changes.
     */
    fun onSeekStart() {
        if (!isLive) {
            setIsPlayableWithoutWifi(true)
            view?.updateNetworkRegister(false)
        }
    }

    fun updateDataList() {
        discussPresenter?.updateDataList()
    }

    /**
     * Builds a new listener on each call. Handled messages go to the model, whose callbacks then
     * reach the presenters, while reset, page and switch events are dropped.
     */
    fun getEventManager(): LiveMessageListener {
        return object : LiveMessageListener {
            override fun onReset() {

            }

            override fun onProgress(progress: Int, max: Int) {
                model?.onProgress(progress, max)
            }

            override fun onPageChanged(page: Int) {
            }

            /**
             * A refresh also hides all content in the plugin web view.
             */
            override fun onRefresh() {
                model?.onRefresh()
                mPluginCustomWebViewPresenter?.view?.hideAll()
            }

            override fun onSwitchChanged(isOpen: Boolean) {
            }

            override fun onAnnouncement(annoucement: DownAnnouncement) {
                model?.onAnnouncement(annoucement)
            }

            override fun onDiscuss(discuss: DownDiscuss) {
                model?.onDiscuss(discuss.discussList)
            }

            override fun onVideoStart(start: DownVideoStart) {
                model?.onVideoStart(start)
            }

            override fun onPlaybackInfo(playbackInfo: PlaybackInfo) {
                model?.onPlaybackInfo(playbackInfo)
            }

            override fun onVideoEnd(end: DownVideoEnd) {
                model?.onVideoEnd(end)
            }

            override fun onHotspots(hotspot: List<HotspotData>) {
                model?.onHotspots(hotspot)
            }
        }
    }

    fun getPlaybackInfo(): PlaybackInfo? {
        return model?.getPlaybackInfo()
    }

    /**
     * Must run before the other calls, since it creates the model, registers
     * classroomModelCallback and builds the child presenters. The playback flag set here is
     * provisional: the next room update sets it again from the source type.
     */
    fun init() {
        model = ClassroomModel(
                ClassroomManager.classroomModel,
                classroomModelCallback
        )

        initChildPresenter()

        // 有本地录像或本地文件时按回放处理
        if (ClassroomManager.classroomBean.videoRecordInfo.isNotEmpty() || ClassroomManager.classroomBean.filePath.isNotNullOrEmpty()) {
            setPlayback(true)
        }
    }

    /**
     * Each call adds another listener to the shared LiveSdk instance; the model is read when an
     * event arrives, so events after onDestroy reach nothing.
     */
    fun initReporter() {
        LiveSdk.instance.addListener(object : Listener {
            override fun onReady() {
                log(TAG, "liveOut")
                model?.onReady()
            }

            override fun onClose() {
                log(TAG, "liveIn")
                model?.onClose()
            }

            override fun onMessage(node: String) {
                log(TAG, "selectLiveNode")
                model?.onMessage(node)
            }
        })
    }

    fun isPlayback() = isPlayback

    fun isPlayableWithoutWifi(): Boolean {
        return model?.isPlayableWithoutWifi() ?: false
    }

    fun isPlaybackOnline() = isPlaybackOnline

    fun isLive() = isLive

    fun onBackPressed(): Boolean = ClassroomManager.classroomModel.onBackPressed()

    /**
     * The presenter's own model is released first, then the child presenters, then the shared
     * ClassroomManager model; the view is cleared last.
     */
    fun onDestroy() {
        model?.release()
        model = null

        releaseChildPresenter()

        ClassroomManager.classroomModel.onDestroy()
        view = null
    }

    fun onPause() {
        ClassroomManager.classroomModel.onPause()
        model?.onPause()
    }

    /**
     * Clearing isStop lets an NPS result without a URL finish the classroom again.
     */
    fun onResume() {
        isStop = false
        ClassroomManager.classroomModel.onResume()
    }

    fun checkAvatarStatus() {
        audioAndVideoSpeakPresenter?.checkAvatarStatus()
        discussPresenter?.checkAvatarStatus()
        classPlayerPresenter?.checkAvatarStatus()
    }

    fun onStart() {
        ClassroomManager.classroomModel.onStart()
    }

    fun proceedPlayWithoutWifi() {
        model?.proceedPlayWithoutWifi()
    }

    /**
     * After mobile data is allowed: stops listening for network changes and shows the speak area
     * the no-wifi check reset.
     */
    fun retryPlay() {
        view?.updateNetworkRegister(false)
        audioAndVideoSpeakPresenter?.checkAvatarStatus()
    }

    /**
     * These setters update the view only when the value is true; setting a flag to false changes
     * the field but not the view.
     */
    private fun setPlaybackOnline(value: Boolean) {
        this.isPlaybackOnline = value
        if (isPlaybackOnline) {
            view?.showPlaybackOnlineStatus()
        }
    }

    private fun setPlayback(value: Boolean) {
        this.isPlayback = value
        if (this.isPlayback) {
            view?.showPlaybackStatus()
        }
    }

    private fun setLive(value: Boolean) {
        this.isLive = value
        if (isLive) {
            view?.showLiveStatus()
        }
    }

    private fun setIsPlayableWithoutWifi(playable: Boolean) {
        model?.setIsPlayableWithoutWifi(playable)
    }

    private fun releaseDataCenter(sendToServer: Boolean) {
        model?.releaseDataCenter(sendToServer)
    }

    /**
     * Runs after answerNps on success and on failure alike; only status 2 leaves the screen
     * through superOnBackPressed.
     */
    private fun onAnswerNps(status: Int) {
        release()
        if (status == 2) {
            view?.superOnBackPressed()
        }
    }

    /**
     * Both callbacks call onAnswerNps with the same status, so a failed answer takes the same exit
     * path and the error is only logged.
     */
    private fun answerNps(status: Int) {
        val courseId = ClassroomManager.classroomBean.courseId
        val lessonId = ClassroomManager.classroomBean.lessonId ?: ""
        model?.answerNps(
                courseId,
                lessonId,
                status,
                {
                    onAnswerNps(status)
                },
                { errorCode, message ->
                    onAnswerNps(status)
                    logDefault(TAG, "errorcode = $errorCode, message = $message")
                }
        )
    }

    /**
     * Status 2 resets before answering, and onAnswerNps exits for status 2.
     */
    fun sendNpsDialogClick(status: Int) {
        if (status == 2) {
            reset()
        }

        answerNps(status)
    }

    fun setIsUserOpenAvatar(isChecked: Boolean) {
        model?.setIsUserOpenAvatar(isChecked)
    }

    /**
     * Compared with true, so a null model counts as not shown.
     */
    fun isShowAvatar(): Boolean = model?.isUserOpenAvatar() == true

    /**
     * Does nothing once the timeout has fired. A null response or one with no URL finishes the
     * classroom unless the screen is stopped; a response with a URL shows the dialog.
     */
    private fun onRequestNps(npsResponse: NpsResponse?) {
        logDefault(TAG, "nps 请求完毕")
        if (isNpsTimedOut) return
        handler.removeCallbacks(finishNpsRunnable)
        release()
        if (npsResponse == null || npsResponse.url.isNullOrEmpty()) {
            if (!isStop) {
                view?.finishClassroom()
            }
        } else {
            view?.showNpsDialog(npsResponse, isFirstTimeShowNps)
            isFirstTimeShowNps = false
        }
    }

    /**
     * Fires only if no NPS response arrived within the 3000 ms posted in requestNps, and exits.
     */
    private val finishNpsRunnable = Runnable {
        logDefault(TAG, "nps 请求超时，主动退出")
        isNpsTimedOut = true
        release()
        view?.superOnBackPressed()
    }

    /**
     * Launches on the main dispatcher, so block runs later even when called from the main thread.
     */
    fun runOnUiThread(block: () -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            block()
        }
    }

    /**
     * The player presenter is told first. With lessonRecordPop 1 and a model present, the exit
     * dialog gets the elapsed time, a 1 or 0 live flag and requestNps as its callback; with a null
     * model nothing more happens. Any other value goes straight to requestNps.
     */
    fun backPressed() {
        classPlayerPresenter?.backPressed()

        if (ClassroomManager.classroomBean.lessonRecordPop != 1) {
            requestNps()
        } else {
            model?.let {
                // 判断是否是直播
                val live = isLive
                // An end time of Long.MAX_VALUE is replaced by the current clock: start 1000, end
                // MAX_VALUE, clock 61000 gives 60000, while start 1000 and end 5000 gives 4000.
                val time = (if (it.getEndTime() == Long.MAX_VALUE) {
                    System.currentTimeMillis()
                } else {
                    it.getEndTime()
                }) - it.getStartTime()

                mExitDialogPresenter.showExitDialog(
                        time,
                        if (live) 1 else 0) { requestNps() }
            }
        }
    }

    /**
     * Any argument left out keeps its current source, e.g. updateClassroomStatus(onlineAudience =
     * 12) keeps the live, playback and teacher values. The bean is replaced by a new instance,
     * then the discuss list is refreshed.
     */
    fun updateClassroomStatus(
            isLive: Boolean = this.isLive,
            isPlayback: Boolean = this.isPlayback,
            isTeacherOnline: Boolean = discussPresenter?.isTeacherOnline == true,
            onlineAudience: Int = classroomStatusBean.onlineAudience
    ) {
        classroomStatusBean = ClassroomStatusBean(isLive, isPlayback, isTeacherOnline, onlineAudience)
        discussPresenter?.updateDataList()
    }

    companion object {
        private const val TAG = "ClassRoomPresenter"
    }
}

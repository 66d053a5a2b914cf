/*
 * Live-module events come in as on* calls and either update this model's own state (video start
 * and end times, playback info) or go straight to the ClassroomListener. The chat's
 * DiscussDataCenter is built on the first setTimeProvider call, rebuilt by onRefresh and dropped
 * by release. Every server request goes through one private send helper that turns the network
 * library's ResultCallback into two lambdas. Per-user and per-course flags are stored in
 * ClassroomSession under prefixed keys, and read announcements sit in a local repo that onPause
 * and release write to file. Building this model reads ClassroomManager.classroomBean, so the
 * classroom must have set it first.
 */
package com.galtabex.classroom.model

import android.app.Application
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.api.AnnouncementApi
import com.galtabex.classroom.api.ClassroomListener
import com.galtabex.classroom.api.LocalAlreadyReadAnnouncementRepo
import com.galtabex.classroom.common.createApiService
import com.galtabex.classroom.common.log
import com.galtabex.classroom.model.bean.AnnouncementBean
import com.galtabex.classroom.model.bean.AnnouncementResponse
import com.galtabex.classroom.model.bean.CourseRecommendResponse
import com.galtabex.classroom.model.bean.NpsResponse
import com.galtabex.classroom.model.bean.OutlineBean
import com.galtabex.classroom.model.bean.QuestionLimitResponse
import com.galtabex.discuss.DiscussDataCenter
import com.galtabex.live.HotspotData
import com.galtabex.live.model.http.bean.PlaybackInfo
import com.galtabex.live.model.proto.message.DownAnnouncement
import com.galtabex.live.model.proto.message.DownVideoEnd
import com.galtabex.live.model.proto.message.DownVideoStart
import com.galtabex.live.model.proto.message.OneDiscuss
import com.google.gson.Gson
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import io.reactivex.Observable
import java.util.LinkedList

/**
 * The classroom presenter's model: turns the live module's events into the listener's calls,
 * keeps the chat's data center, and makes the classroom's requests (recommendations, question
 * link, announcements, survey).
 */
class ClassroomModel(private val session: ClassroomSession, private val listener: ClassroomListener) : AnnouncementApi {

    companion object {
        private const val TAG = "ClassroomModel"
        private const val KEY_NOT_SHOW_RECOMMEND = "not_show_recommend_"
        private const val KEY_USER_OPEN_AVATAR = "user_open_avatar"
    }

    private val readAnnouncements = LocalAlreadyReadAnnouncementRepo(ClassroomManager.getContext() as Application,
            ClassroomManager.classroomBean.userId ?: "")
    private var dataCenter: DiscussDataCenter? = null
    private var playbackInfo: PlaybackInfo? = null
    private var playableWithoutWifi = false
    private var startTime = System.currentTimeMillis()
    /**
     * Long.MAX_VALUE means the video has not ended. isLiveOver tests for it and onVideoStart puts
     * it back.
     */
    private var endTime = Long.MAX_VALUE

    /** The chat starts once the presenter gives the player's timeline; later calls only swap it. */
    fun setTimeProvider(provider: () -> Long) {
        // Copying the field to a local lets the null check and the assignment work on the same
        // instance.
        val center = dataCenter
        if (center != null) {
            center.getTimeline = provider
            return
        }
        // Only the first call builds a center, using the room's live type, and tells the listener
        // about it. onRefresh depends on this: it releases the old center first so that a new one
        // is built here.
        dataCenter = DiscussDataCenter(ClassroomManager.classroomBean.liveType, provider).also {
            listener.onDiscussChanged(it)
        }
    }

    fun releaseDataCenter(sendToServer: Boolean) {
        dataCenter?.release(sendToServer)
        dataCenter = null
    }

    fun sendDiscussMessage(text: String) {
        // Messages sent before setTimeProvider or after a release are dropped because there is no
        // center.
        dataCenter?.send(text)
    }

    fun onDiscuss(discussList: List<OneDiscuss>) {
        dataCenter?.receiveOldData(discussList)
    }

    fun onProgress(progress: Int, max: Int) {
        listener.onProgressChanged(progress, max)
    }

    /** A refresh starts the chat over on the same timeline. */
    fun onRefresh() {
        // With no center this returns without building one, so a refresh before setTimeProvider
        // does nothing. Otherwise the old center is released without sending to the server, and
        // the same timeline starts a new center that the listener receives.
        val timeline = dataCenter?.getTimeline ?: return
        releaseDataCenter(false)
        setTimeProvider(timeline)
    }

    /** The pushed text is the announcement; its extra (JSON) carries the id and the delete mark. */
    fun onAnnouncement(announcement: DownAnnouncement) {
        // Malformed JSON, or a null extra for which Gson returns null, falls back to an empty bean
        // instead of throwing.
        val bean = runCatching { Gson().fromJson(announcement.extra, AnnouncementBean::class.java) }.getOrNull()
                ?: AnnouncementBean()
        // The message's text always replaces any announcement text parsed from the JSON.
        bean.announcement = announcement.announcement
        listener.onAnnouncementChanged(bean)
    }

    fun onVideoStart(start: DownVideoStart) {
        log(TAG, "onVideoStart: $start")
        // A new start resets both marks, so isLiveOver becomes false again after an earlier end.
        startTime = System.currentTimeMillis()
        endTime = Long.MAX_VALUE
    }

    fun onVideoEnd(end: DownVideoEnd) {
        log(TAG, "onVideoEnd: $end")
        endTime = System.currentTimeMillis()
    }

    fun isLiveOver(): Boolean = endTime != Long.MAX_VALUE

    fun getStartTime(): Long = startTime

    fun getEndTime(): Long = endTime

    fun onHotspots(hotspots: List<HotspotData>) {
        // Each hotspot becomes one outline entry, in the same order.
        listener.onOutlineLoaded(hotspots.map { OutlineBean(it) })
    }

    fun onPlaybackInfo(info: PlaybackInfo) {
        playbackInfo = info
    }

    fun getPlaybackInfo(): PlaybackInfo? = playbackInfo

    fun onReady() {
        listener.onLoadingChanged(false)
    }

    /**
     * onReady hides the loading state and onClose shows it again.
     */
    fun onClose() {
        listener.onLoadingChanged(true)
    }

    fun onMessage(node: String) {
        log(TAG, "live node: $node")
    }

    fun isPlayableWithoutWifi(): Boolean = playableWithoutWifi

    fun setIsPlayableWithoutWifi(playable: Boolean) {
        playableWithoutWifi = playable
    }

    /**
     * Unlike setIsPlayableWithoutWifi, this can only turn the permission on.
     */
    fun proceedPlayWithoutWifi() {
        playableWithoutWifi = true
    }

    fun setIsUserOpenAvatar(isOpen: Boolean) {
        // The key is the prefix plus the user id, so the choice is kept per user. A null userId
        // gives "user_open_avatarnull".
        session.putBoolean(KEY_USER_OPEN_AVATAR + ClassroomManager.classroomBean.userId, isOpen)
    }

    fun isUserOpenAvatar(): Boolean = session.getBoolean(KEY_USER_OPEN_AVATAR + ClassroomManager.classroomBean.userId)

    /**
     * Keys that were never set read as false, so a course's recommendation shows until
     * cacheNotShowRecommendCourse marks it.
     */
    fun isNotShowRecommendCourse(courseId: String): Boolean = session.getBoolean(KEY_NOT_SHOW_RECOMMEND + courseId)

    fun cacheNotShowRecommendCourse(courseId: String) {
        session.putBoolean(KEY_NOT_SHOW_RECOMMEND + courseId, true)
    }

    fun onPause() {
        readAnnouncements.save2File()
    }

    fun release() {
        // Releases the chat without sending to the server, then writes the read list to file.
        releaseDataCenter(false)
        readAnnouncements.save2File()
    }

    override fun add(announcementBean: AnnouncementBean) {
        readAnnouncements.add(announcementBean)
    }

    override fun hasRead(announcementBean: AnnouncementBean): Boolean = readAnnouncements.hasRead(announcementBean)

    override fun fetchAnnouncements(roomId: String, onResponse: (AnnouncementResponse?) -> Unit, onError: (Int, String) -> Unit) {
        // The payload is wrapped in AnnouncementResponse before it reaches the caller, even when
        // it is null.
        send(createApiService().getAnnouncements(roomId), { onResponse(AnnouncementResponse(it)) }, onError)
    }

    fun getRecommendInfo(courseId: String, onResponse: (CourseRecommendResponse?) -> Unit, onError: (Int, String) -> Unit) {
        send(createApiService().getCourseRecommend(courseId), onResponse, onError)
    }

    fun requestQuestionLimit(courseId: String, lessonId: String, testType: Int,
                             onResponse: (QuestionLimitResponse?) -> Unit, onError: (Int, String) -> Unit) {
        send(createApiService().getQuestionLimit(courseId, lessonId, testType), onResponse, onError)
    }

    fun requestNps(courseId: String, lessonId: String, onResponse: (NpsResponse?) -> Unit, onError: (Int, String) -> Unit) {
        send(createApiService().getNps(courseId, lessonId), onResponse, onError)
    }

    fun answerNps(courseId: String, lessonId: String, status: Int, onResponse: (Any?) -> Unit, onError: (Int, String) -> Unit) {
        send(createApiService().answerNps(courseId, lessonId, status), onResponse, onError)
    }

    /**
     * Success data is passed through and may be null. A null error message becomes an empty
     * string, so onError never receives null.
     */
    private fun <D> send(request: Observable<BaseApi<D>>, onResponse: (D?) -> Unit, onError: (Int, String) -> Unit) {
        BaseRequestHelper.sendRequestWithListener(request, object : ResultCallback<D> {
            override fun onSuccess(data: D?) {
                onResponse(data)
            }

            override fun onFail(code: Int, errorMsg: String?) {
                onError(code, errorMsg ?: "")
            }
        })
    }
}

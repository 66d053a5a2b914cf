/*
 * Runs the classroom discussion panel. It holds the chat messages, the course recommendations
 * fetched for the course and the question-entry state, and hands one combined list to
 * IDiscussView. Incoming messages from receiveDiscussList and the user's own from sendMessage both
 * go through mergeNewDiscussMessages, which skips known ids and caps the list. Reassigning
 * oneDiscussList then rebuilds the view data through updateDataList. The teacher-only filter moves
 * other users' messages into discussCacheForTeacherOnly and restores them in ctime order when it
 * is switched off. The model and sibling presenters are reached through the parent, so their calls
 * are skipped while those are null.
 */
package com.galtabex.classroom.discuss

import android.os.Handler
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.common.isNotNullOrEmpty
import com.galtabex.classroom.common.log
import com.galtabex.classroom.common.logDefault
import com.galtabex.classroom.model.ClassroomModel
import com.galtabex.classroom.model.bean.CourseRecommendResponse
import com.galtabex.classroom.model.bean.QuestionLimitResponse
import com.galtabex.classroom.model.bean.Recommend
import com.galtabex.classroom.mvp.ChildPresenter
import com.galtabex.classroom.player.host.ClassRoomPresenter
import com.galtabex.classroom.tracker.ClassroomEvent
import com.galtabex.discuss.common.bean.Message
import com.galtabex.live.RoomInfo
import com.galtabex.live.log.doLog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable

class DiscussPresenter(view: IDiscussView, parentPresenter: ClassRoomPresenter) :
    ChildPresenter<IDiscussView>(view, parentPresenter) {
    var isTeacherOnline = false
    /**
     * Set to false by sendMessage and back to true 3000 ms later on the handler's thread; nothing
     * in this class reads it.
     */
    var isSendAble = true
    val TAG = "DiscussPresenter"
    /**
     * Role given to the locally built message in sendMessage; the teacher filters treat roles 3
     * and 4 as teacher messages.
     */
    val STUDENT_ROLE = 2
    /**
     * Created without a looper argument, so it uses the constructing thread's looper;
     * runOnUiThread and the send cooldown post here, and they reach the main thread only if the
     * presenter is built there.
     */
    val handler = Handler()

    /**
     * 课堂的缓存讨论
     */
    private val discussCacheForTeacherOnly: MutableList<Message> = ArrayList()

    /**
     * 服务器返回的课程推荐
     */
    var recommendList: List<Recommend> = emptyList()

    /**
     * 当前显示在讨论区中的课程推荐，可以随时清空 [[updateCurrentRecommendList]]
     */
    var currentRecommendList: List<Recommend> = emptyList()

    /**
     * 讨论内容, 有新讨论到来时更新对应View [[mergeNewDiscussMessages]] [[onSeekStart]]
     */
    var oneDiscussList: MutableList<Message> = ArrayList()
        set(value) {
            // Every assignment rebuilds the adapter data, but adding to the existing list in place
            // does not, which is why mergeNewDiscussMessages reassigns after adding.
            field = value
            updateDataList()
        }

    private val discussModel: ClassroomModel?
        get() {
            // Resolved on each access, so it is null whenever the parent or its model is.
            return parent?.model
        }

    init {
        // The view gets this presenter and is initialised before any other view call.
        view.presenter = this
        view.init()
        getRecommendInfo()
        // The area starts expanded unless the model's per-course "not show" flag is true; a null
        // model also counts as expanded.
        view.updateRecommendExpanded(!(discussModel?.isNotShowRecommendCourse(ClassroomManager.classroomBean.courseId) ?: false))
        // The question entry is shown only when classroomBean.questions equals 1.
        updateQuestionStatus(ClassroomManager.classroomBean.questions == 1)
    }

    override fun onRelease() {

    }

    /**
     * 记录已被点击不再显示
     */
    private fun cacheNotShowRecommendCourse() {
        // Records the courseId so that init later reads isNotShowRecommendCourse as true and
        // starts collapsed.
        discussModel?.cacheNotShowRecommendCourse(ClassroomManager.classroomBean.courseId)
    }

    /**
     * 获取课程推荐信息
     *
     */
    private fun getRecommendInfo() {
        // A non-empty filePath skips the request and only collapses the recommendation area.
        if (!ClassroomManager.classroomBean.filePath.isNullOrEmpty()) {
            view?.updateRecommendExpanded(false)
        } else {
            val courseId = ClassroomManager.classroomBean.courseId
            discussModel?.getRecommendInfo(courseId,
                { response: CourseRecommendResponse? ->
                    recommendList = response?.recommends ?: emptyList()
                    // A null response or null recommends becomes an empty list, which also
                    // collapses the area below.
                    updateDiscussView()
                    if (recommendList.isEmpty())
                        view?.updateRecommendExpanded(false)
                }
            ) { code: Int, message: String ->
                view?.updateRecommendExpanded(false)
                // On failure recommendList keeps its previous value; only the area is collapsed
                // and the error logged.
                log(
                    "getRecommendInfoFail", "errorCode: $code, errorMessage: $message")
            }
        }
    }

    private fun updateDiscussView() {
        // While expanded, currentRecommendList is refreshed from the new recommendList, so fetched
        // items reach the discussion data.
        if (view?.isRecommendExpanded() == true) updateRecommendExpandedStatus(true)
        if (recommendList.isNotEmpty()) view?.updateRecommend() else view?.hideRecommend()
    }

    /**
     * 清除讨论内容
     */
    fun onSeekStart() {
        // Posted to the handler, so it runs after posts already queued; only messages are cleared,
        // while recommendation, announcement and status entries stay.
        runOnUiThread { oneDiscussList = emptyList<Message>().toMutableList() }
    }

    /**
     * 发送问题点击事件
     *
     */
    fun sendPutQuestionClick() {
        ClassroomManager.navigator.trackEvent(
            ClassroomEvent.questionClick.name,
            ClassroomEvent.questionClick.category.name,
            ClassroomEvent.questionClick.isUpload,
            linkedMapOf("lessonid" to (ClassroomManager.classroomBean.lessonId
                ?: ""), "courseid" to ClassroomManager.classroomBean.courseId))

        if (!ClassroomManager.navigator.isNetworkAvailable(false)) {
            view?.showToast("请先连接网络再提问噢")
        } else {
            // Sends the player's current position (0 without a player presenter); a failure
            // becomes a response holding only its code, so both paths share
            // onRequestQuestionLimit.
            discussModel?.requestQuestionLimit(
                ClassroomManager.classroomBean.courseId,
                ClassroomManager.classroomBean.lessonId ?: "",
                parent?.classPlayerPresenter?.position ?: 0,
                {
                    onRequestQuestionLimit(it)
                }) { code: Int, _ ->
                onRequestQuestionLimit(QuestionLimitResponse(errorCode = code))
            }
        }
    }

    /**
     * 课程推荐点击
     */
    fun sendRecommendExpandViewClick() {
        // Collapsing, when expanded was true, records the course so it starts collapsed next time;
        // expanding records nothing. A null view counts as expanded.
        val expanded = view?.isRecommendExpanded() ?: true
        view?.updateRecommendExpanded(!expanded)
        if (expanded) cacheNotShowRecommendCourse()
    }

    /**
     * 更新讨论区
     */
    fun updateDataList() {
        // Entry order is current recommendations, the announcement entry, the status bean, then
        // messages; 2 recommendations, both parent entries and 5 messages give 9 entries.
        var sources = ArrayList<Any>()
        sources.addAll(currentRecommendList)
        parent?.announcementPresenter?.let {
            sources.add(it.announcementFilterBean)
        }
        parent?.classroomStatusBean?.apply {
            sources.add(this)
        }
        sources.addAll(this@DiscussPresenter.oneDiscussList)
        view?.setClassRoomDatas(sources)
        if (view?.isRecommendExpanded() == false) {
            view?.updateRecommendPosition()
            doLog(javaClass.name, "updateDataList isRecommendExpanded false")
        }
    }

    /**
     * 合并新的讨论消息历史
     *
     * @param list 新的讨论消息历史列表
     */
    private fun mergeNewDiscussMessages(list: List<Message>) {
        // Same list object as oneDiscussList, so new entries are appended in place; the
        // reassignment below triggers the view update.
        val messages = oneDiscussList
        val targets = ArrayList<Message>()
        list.forEach {
            // Known msgIds are skipped, but negative ids always pass, so each -1 local echo from
            // sendMessage is kept.
            if (messages.firstOrNull { d -> d.msgId == it.msgId } == null || it.msgId < 0) {
                targets.add(it)
            }
        }
        targets.forEach {
            messages.add(it)
        }
        if (targets.isNotEmpty()) {
            // Keeps the newest MAX_DISCUSS_MESSAGES: 195 stored plus 10 new gives 205, copied down
            // to entries 5..204. With nothing new there is no reassignment and no view update.
            oneDiscussList = if (messages.size > MAX_DISCUSS_MESSAGES)
                ArrayList(messages.subList(messages.size - MAX_DISCUSS_MESSAGES, messages.size)) else messages
        }
    }

    /**
     * 更新当前的课程推荐列表, 获取列表后会更新到讨论区
     *
     * @param list 新的课程推荐列表
     */
    private fun updateCurrentRecommendList(list: List<Recommend>) {
        this.currentRecommendList = list
        updateDataList()
    }

    /**
     * 更新提问显隐情况
     *
     * @param showQuestion 提问是否显示
     */
    private fun updateQuestionStatus(showQuestion: Boolean) {
        // The flag goes to both the view and the announcement filter bean, so the announcement
        // entry in updateDataList follows it.
        view?.setShowQuestion(showQuestion)
        parent?.announcementPresenter?.updateAnnouncementFilterBean(showQuestion = showQuestion)
    }

    /**
     * 更新课程推荐展开收起的状态
     */
    fun updateRecommendExpandedStatus(isExpanded: Boolean) {
        doLog(javaClass.name, "updateRecommendExpandedStatus:$isExpanded")
        // Collapsing empties only currentRecommendList; recommendList stays for the next expand.
        if (isExpanded) {// 刚展开，需更新列表
            updateCurrentRecommendList(recommendList)
        } else {// 刚收起
            updateCurrentRecommendList(emptyList())
        }
    }

    /**
     * 点击问题,返回结果
     */
    private fun onRequestQuestionLimit(response: QuestionLimitResponse?) {
        // A null errorCode, including a null response, means success, and the page opens only for
        // a non-empty questionsUrl. Any unlisted code, such as one from a failed request, gets the
        // generic toast.
        when (response?.errorCode) {
            null -> if (response?.questionsUrl.isNotNullOrEmpty()) {
                ClassroomManager.navigator.openQuestionUrl(response?.questionsUrl!!)
            } else {
                logDefault(TAG, "提问 questionsUrl = null")
            }
            -801 -> view?.showToast("您今天的答疑次数已用完")
            -800 -> view?.showToast("本班今天的答疑次数已用完")
            else -> view?.showToast("未定义的错误")
        }
    }

    fun sendMessage(text: String) {
        // After handing the text to the model, a local echo with msgId -1, the user's name and id,
        // STUDENT_ROLE and the current time is merged at once.
        discussModel?.sendDiscussMessage(text)
        mergeNewDiscussMessages(listOf(
            Message(
                -1,
                ClassroomManager.classroomBean.userName ?: "",
                text,
                "",
                ClassroomManager.classroomBean.userId ?: "",
                STUDENT_ROLE,
                System.currentTimeMillis(),
                0)))
        isSendAble = false
        // Each send posts its own reset, so a second send within 3 s is re-enabled by the first
        // send's callback.
        handler.postDelayed({
            isSendAble = true
        }, 3000L)
    }

    /**
     * Shows only teacher and own messages, caching the others in [discussCacheForTeacherOnly],
     * or puts the cached messages back in time order
     */
    fun filterDiscussList(justShowTeacher: Boolean?) {
        // Non-teacher messages from other users are moved into the cache inside the filter; the
        // kept ones replace the list through an empty list and the merge. Both subscription and
        // delivery run on the main thread.
        if (justShowTeacher == true) {
            discussCacheForTeacherOnly.clear()
            Observable.fromIterable(oneDiscussList).filter {
                val condition = (it.role == 3 || it.role == 4 || it.uid == ClassroomManager.classroomBean.userId)
                if (!condition) {
                    discussCacheForTeacherOnly.add(it)
                }
                condition
            }.toList().subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    oneDiscussList = emptyList<Message>().toMutableList()
                    mergeNewDiscussMessages(it)
                }, { log(TAG, "filterDiscussList error: ${it.message}") })
        } else {
            // The shown messages join the cache, which is sorted by ctime ascending on the io
            // scheduler and reinstated on the main thread. The merge cap then keeps the newest 200
            // by ctime, and the cache is cleared.
            discussCacheForTeacherOnly.addAll(oneDiscussList)
            Observable.fromIterable(discussCacheForTeacherOnly)
                .sorted { first, second -> (first.ctime - second.ctime).toInt() }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    oneDiscussList = emptyList<Message>().toMutableList()
                    mergeNewDiscussMessages(it)
                    discussCacheForTeacherOnly.clear()
                }, {})
        }
    }

    /**
     * 接收讨论
     *
     * @param list 消息列表
     */
    fun receiveDiscussList(list: List<Message>) {
        // keep teacher messages only and cache the others' ones (own messages are dropped)
        var discussListToDeal = list
        // While only the teacher is shown, only role 3 or 4 messages are shown. Other users' messages
        // are cached, and the user's own are dropped.
        if (view?.isJustShowTeacher() == true) {
            // Own messages match neither branch and are dropped; cached ones return, sorted, when
            // filterDiscussList(false) runs.
            val targets = ArrayList<Message>()
            list.forEach {
                when {
                    it.role == 3 || it.role == 4 -> {
                        targets.add(it)
                    }
                    it.uid != ClassroomManager.classroomBean.userId ->
                        discussCacheForTeacherOnly.add(it)
                }
            }
            discussListToDeal = targets
        }
        // In playback the current user's messages are removed, while live they all pass; the merge
        // is delivered on the main thread.
        Observable.fromIterable(discussListToDeal)
            .filter { parent?.isPlayback() != true || it.uid != ClassroomManager.classroomBean?.userId }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ mergeNewDiscussMessages(it) }, {})
    }

    fun runOnUiThread(block: () -> Unit) {
        // Always queued, even when called from the handler's own thread, so the block never runs
        // inline.
        handler.post(block)
    }

    fun onSendAbleStatusChanged(sendAble: Boolean) {
        this.view?.enableDiscussInput(sendAble)
    }

    fun onRoomInfoChanged(roomInfo: RoomInfo?) {
        // A null roomInfo counts as the teacher being offline.
        this.isTeacherOnline = roomInfo?.teacherOnline ?: false
    }

    /**
     * The teacher's camera was switched on or off, which resizes the chat list: keep the newest
     * message in sight.
     */
    fun checkAvatarStatus() {
        // The newest message stays in sight through the same repositioning call updateDataList
        // uses when collapsed.
        view?.updateRecommendPosition()
    }

    fun onGagStatusChanged(gag: Boolean) {
        view?.updateGagStatus(gag)
    }

    fun updateAnnouncementFilterBean(isJustShowTeacher: Boolean) {
        parent?.announcementPresenter?.updateAnnouncementFilterBean(isJustShowTeacher)
    }

    companion object {
        /**
         * Upper bound on oneDiscussList, enforced only in mergeNewDiscussMessages.
         */
        const val MAX_DISCUSS_MESSAGES = 200
    }
}

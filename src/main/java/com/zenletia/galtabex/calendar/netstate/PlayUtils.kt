/*
 * Opens a lesson for playback, choosing between a downloaded copy and the online classroom, and
 * reports the outcome through a MutableLiveData<Boolean> that starts at null. openPlayer waits for
 * the current activity's permission delegate. Then realOpenPlayer's provide looks for a valid
 * local download, and onSuccess opens that download. onError checks start time and network state
 * before realOpenCourse asks the server for the live type and loads lesson detail into a
 * ClassroomBean. Audition lessons take a shorter path through gotoOnlinePlayOnAudition and
 * openByLiveType. Every classroom launch goes through startClassroom, which replaces
 * currentLesson, the only shared state, read by getLessonId, getCourseId and
 * notifyLiveDownloadProgress.
 */
package com.zenletia.galtabex.calendar.netstate

import android.app.Activity
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.galtabex.classroom.ClassroomManager
import com.galtabex.classroom.model.bean.ClassroomBean
import com.galtabex.classroom.model.bean.KLesson
import com.galtabex.classroom.model.bean.VideoType
import com.galtabex.discuss.common.bean.LiveType
import com.galtabex.library.base.color.LoadingDialog
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.PermissionRequesterProvider
import com.galtabex.library.base.kc.ToastManager
import com.galtabex.library.base.kc.showError
import com.umeng.analytics.MobclickAgent
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.UserSession
import com.zenletia.common.network.NetStateModel
import com.zenletia.common.network.IBaseNetStateModel
import com.zenletia.common.orElse
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.buildLivePlaybackParams
import com.zenletia.galtabex.buildParams
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.common.ui.widget.dialog.CommonConfirmTipDialog
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.db.IDownloadLesson
import com.zenletia.galtabex.lesson.db.LessonDb
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonDbModel
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson
import com.zenletia.galtabex.lesson.purchased.ui.PurchasedLessonActivity
import com.zenletia.galtabex.main.view.MainActivity
import com.zenletia.galtabex.play.offlineplay.ui.OfflinePlayerActivity
import com.zenletia.galtabex.play.onlineplay.model.bean.CheckLiveType
import com.zenletia.galtabex.play.onlineplay.model.bean.LessonDetailResponse
import com.zenletia.galtabex.play.onlineplay.ui.PlayActivity
import com.zenletia.galtabex.setting.model.SettingModel
import com.zenletia.galtabex.util.AppPrefs
import com.zenletia.galtabex.util.FileUtil
import com.zenletia.galtabex.util.RxUtils

object PlayUtils {
    /**
     * Last lesson handed to ClassroomManager. It is null until startClassroom first runs and is
     * overwritten on each launch, so the getters report the most recently started classroom.
     */
    private var currentLesson : KLesson? = null

    fun getLessonId() : String? = currentLesson?.lessonId

    /**
     * Status 4 is treated as playing here. It maps to "立即听课" in getLessonStateStrByStatus and to
     * "2" or "3" in getLessonContent.
     */
    fun isLessonPlaying(lesson : IDownloadLesson) : Boolean{
        return lesson.playStatus == 4
    }

    fun isLessonBeginning(lesson : IDownloadLesson) : Boolean{
        // Compares against the device clock, unlike the ServerClock used when choosing live versus
        // playback, so a skewed device clock shifts only this check.
        return lesson.playTime <= System.currentTimeMillis()
    }

    /**
     * Null until a classroom has been started through startClassroom.
     */
    fun getCourseId() = currentLesson?.courseId

    /**
     * 同步当前播放课程的下载状态
     */
    fun notifyLiveDownloadProgress(downloadStatus : Int,downloadItem : IDownloadItem?){
        // Only a LessonDb whose lessonId matches the current lesson updates it. A null item
        // updates the current lesson unconditionally, and any other item type is ignored. Nothing
        // happens while currentLesson is null.
        if(downloadItem is LessonDb
                && downloadItem.lessonId == currentLesson?.lessonId){
            currentLesson?.state = downloadStatus
        }else if (downloadItem == null){
            currentLesson?.state = downloadStatus
        }
    }

    /**
     * 申请权限后打开课程播放，结果通过返回的LiveData通知
     */
    fun openPlayer(lesson: IDownloadLesson? = null,forceLaunchPurchased : Boolean = true) : MutableLiveData<Boolean>{
        var result = MutableLiveData<Boolean>()

        // Starts at null so observers can tell "not decided yet" from true or false. If the
        // current activity is not a PermissionRequesterProvider, has no delegate, or permission is
        // never granted, the value stays null.
        result.setValue(null)
        // A null lesson returns the LiveData still holding null.
        if(lesson == null){
            return result
        }else{
            (ActivityHolder.currentActivity() as? PermissionRequesterProvider)?.also { requesterProvider->
                    requesterProvider.createPermissionDelegate()?.also { delegate->
                        delegate.checkNecessaryPermission(ActivityHolder.currentActivity(), permissionGranted = {
                            realOpenPlayer(lesson, forceLaunchPurchased, result)
                        })
                    }
            }
            // realOpenPlayer runs from the permissionGranted callback, so the value may arrive
            // after this returns.
            return result
        }
    }

    /**
     *  先查找本地已下载的课程，再在主线程中打开播放
     */
    private fun realOpenPlayer(lesson: IDownloadLesson, needBack: Boolean, result: MutableLiveData<Boolean>) {
        // provide() yields a downloaded lesson or null, and onSuccess handles that value.
        // realOpenCourse is reached only from onError, so the online classroom opens only when the
        // subscription reports an error.
        RxUtils.subscribeCallback(object : RxUtils.ResultCallback<IDownloadLesson?> {

            /**
             * 取当前栈顶的Activity
             */
            private fun getSupportPlayActivity(): Activity? {
                val activity = ActivityHolder.currentActivity()
                // A finishing activity is only logged and is still returned. Only a null activity
                // makes the callers skip their work, leaving the result unchanged.
                if (activity == null ||
                        activity.isFinishing) {
                    TagLogger.debug("KCPlayUtils", "activity = $activity 无法继续播放")
                }
                return activity
            }

            /**
             * 更新上层Result数据
             */
            private fun playerResult(isSuccess: Boolean = false) {
                // Posts to the LiveData returned by openPlayer. LiveData.setValue must be called
                // on the main thread.
                result.setValue(isSuccess)
            }

            /**
             * 下载文件是否存在
             */
            private fun isDownloadFileValid(db: LessonDb): Boolean {
                return DownloadFileUtils.isFileExist(db)
            }

            /**
             * 在线打开课程教室
             */
            private fun realOpenCourse(activity: Activity, lesson: IDownloadLesson) {
                // Analytics are sent before the network request, so the click is counted even if
                // entering the classroom fails.
                trackPoint(activity, lesson)
                activity.showKCLoadingDialog(R.string.dialog_loading_message)
                // On success this chains loadClassroomBean and then openClassroomBean, which
                // dismisses the loading dialog. On failure the dialog is dismissed here and false
                // is posted.
                BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().checkLiveType(lesson.lessonId), object : ResultCallback<CheckLiveType> {
                    override fun onSuccess(data: CheckLiveType) {
                        loadClassroomBean(lesson, data) {
                            openClassroomBean(activity, it, lesson, data)
                        }
                    }

                    override fun onFail(errorcode: Int, message: String?) {
                        LoadingDialog.dismiss()
                        ToastManager.showToast(s = "进入教室失败，请重试")
                        playerResult(false)
                    }
                })
            }

            /**
             * 加载课程详情并补全ClassroomBean
             */
            private fun loadClassroomBean(lesson: IDownloadLesson, type: CheckLiveType, openPlayer: (ClassroomBean) -> Unit) {
                // The bean is built before the detail request so that both outcomes can open it.
                // On failure it opens without subClassId, questions, NPS or record-pop data.
                val bean = createClassroomBean(type, lesson, true)
                BaseRequestHelper.sendRequestWithListener(RequestHelper.getTeachRequest().getLessonDetail(lesson.lessonId), object : ResultCallback<LessonDetailResponse> {
                    override fun onSuccess(response: LessonDetailResponse?) {
                        // subClassId falls back to 0 when the response, its lessonVO or the field
                        // itself is null.
                        bean.subClassId = response?.lessonVO?.subClassId?.toInt().orElse(0)
                        bean.subClassName = response?.lessonVO?.subClassName
                        bean.questions = response?.questions
                        bean.hasNps = response?.hasNps
                        bean.lessonRecordPop = response?.lessonRecordPop
                        openPlayer(bean)
                    }

                    override fun onFail(errorcode: Int, message: String?) {
                        openPlayer(bean)
                    }
                })
            }

            private fun openClassroomBean(activity: Activity, bean: ClassroomBean, lesson: IDownloadLesson, type: CheckLiveType) {
                LoadingDialog.dismiss()
                // A lesson end still in the future on the server clock means "live", otherwise
                // "playback". Only the liveType 0 branch uses this value.
                val videoType = if (lesson.finish > ServerClock.getCurrentTimeMillis()) {
                    "live"
                } else {
                    "playback"
                }
                when (type.liveType) {
                    1 -> {
                        // Stores backgroundPlay per lesson as text in a file named
                        // "backgroundPlay" plus the lessonId, e.g. holding "true".
                        // gotoOfflineOrOnline reads the same name back for downloaded lessons of
                        // types 1 and 4.
                        FileUtil.writeInternalText(activity, "${type.backgroundPlay}", "backgroundPlay${lesson.lessonId}")
                        bean.videoType = VideoType.KAO_CHONG
                        startClassroom(activity, bean, lesson)
                    }
                    4 -> {
                        FileUtil.writeInternalText(activity, "${type.backgroundPlay}", "backgroundPlay${lesson.lessonId}")
                        bean.videoType = VideoType.VIDEO_RECORD
                        bean.liveType = LiveType.RECORD_ONLINE
                        startClassroom(activity, bean, lesson)
                    }
                    0 -> {
                        // 直播结束15分钟后到2小时内回放尚未准备好
                        if (ServerClock.getCurrentTimeMillis() - lesson.finish > 15 * 60 * 1000 &&
                                ServerClock.getCurrentTimeMillis() < lesson.finish + 2 * 60 * 60 * 1000) {
                            ToastManager.showResource(R.drawable.ic_toast_warning_yellow, R.string.play_back_prepare_time_toast)
                            playerResult(false)
                            // Returning here skips the playerResult(true) below.
                            return
                        }
                        gotoDuoBei(activity, lesson, -1, videoType)
                    }
                    else -> {
                    }
                }
                playerResult(true)
            }

            /**
             * 根据直播类型打开已下载的课程
             */
            private fun gotoOfflineOrOnline(db: LessonDb, activity: Activity) {
                // liveType on the downloaded record picks the player. Values other than 0, 1 and 4
                // open nothing here.
                when (db.liveType) {
                    0 -> {
                        // A liveType 0 download opens OfflinePlayerActivity with a Lesson
                        // serialized under the Lesson class's simple name and from =
                        // "offlineLesson".
                        val bundle = Bundle()
                        bundle.putSerializable(Lesson::class.java.simpleName, convertLessonDb(db))
                        bundle.putString("from", "offlineLesson")
                        AppUtils.startActivityWithBundle(activity, OfflinePlayerActivity::class.java, bundle)
                    }
                    1 -> {
                        // Rebuilds a CheckLiveType locally instead of asking the server.
                        // backgroundPlay keeps its default unless a stored value exists, and any
                        // text other than "true" (case-insensitive) parses to false.
                        val type = CheckLiveType()
                        type.liveType = 1
                        val backgroundPlay = FileUtil.readInternalText(activity, "backgroundPlay${db.lessonId}")
                        backgroundPlay?.toBoolean()?.also {
                            type.backgroundPlay = it
                        }
                        // The download's own subClassId overrides the one from lesson detail, and
                        // filePath points the classroom at the local file.
                        loadClassroomBean(db,type) { classBean ->
                            classBean.subClassId = db.subClassId?.toInt().orElse(0)
                            classBean.filePath = DownloadFileUtils.getDownloadPath(db)
                            classBean.videoType = VideoType.KAO_CHONG
                            startClassroom(activity, classBean, lesson)
                        }
                    }
                    4 -> {
                        val dbCheckLiveType = CheckLiveType()
                        dbCheckLiveType.liveType = 4
                        // Record lessons reuse the download's classId as roomId, and md5 is passed
                        // along with the local path.
                        dbCheckLiveType.roomId = db.classId
                        val backgroundPlay = FileUtil.readInternalText(activity, "backgroundPlay${db.lessonId}")
                        backgroundPlay?.toBoolean()?.also {
                            dbCheckLiveType.backgroundPlay = it
                        }
                        loadClassroomBean(db, dbCheckLiveType) { classBean ->
                            classBean.filePath = DownloadFileUtils.getDownloadPath(db)
                            classBean.md5 = db.md5
                            classBean.videoType = VideoType.VIDEO_RECORD
                            classBean.liveType = LiveType.RECORD_OFFLINE
                            startClassroom(activity, classBean, lesson)
                        }
                    }
                }
            }

            override fun provide(): IDownloadLesson? {
                // A LessonDb passed in is returned without checking its file; onSuccess checks the
                // file afterwards.
                if (lesson is LessonDb) {
                    return lesson
                } else {
                    // Otherwise the record is looked up by local uid and lessonId. It is kept only
                    // if downloadStatus is 1 and its file exists; anything else yields null.
                    var dbValid = LessonDbModel.getInstance().getLessonDao().getLesson(UserSession.getLocalUid(), lesson.lessonId)
                    return if (dbValid != null &&
                            dbValid.downloadStatus == 1 &&
                            isDownloadFileValid(dbValid)) {
                        dbValid
                    } else null
                }
            }

            override fun onSuccess(item: IDownloadLesson?) {
                // Only a LessonDb with an existing file opens. The file is checked again because a
                // LessonDb passed straight through provide was never checked.
                item?.also {
                    val activity = getSupportPlayActivity()
                    activity?.also { ativeRef ->
                        if (it !is LessonDb) {
                            playerResult(false)
                        }else if (isDownloadFileValid(it)) {
                            if (ativeRef is PurchasedLessonActivity) {
                                val event = buildLivePlaybackParams(courseId = it.courseId, lessonId = it.lessonId)
                                // Status 5 is logged as "立即听课" for clicks made on the
                                // purchased-lesson page.
                                event["Lesson_status"] = getLessonStateStrByStatus(5)
                                MobclickAgent.onEvent(ativeRef, "Lesson_Click", event)
                            }
                            gotoOfflineOrOnline(it, ativeRef)
                            // True is posted right after the launch call, while types 1 and 4 are
                            // still waiting on the lesson-detail request.
                            playerResult(true)
                        } else {
                            ativeRef.showError("下载的课程已损坏，请删除后重新下载")
                            playerResult(false)
                        }
                    }
                } ?: run {
                    playerResult(false)
                }
            }

            override fun onError(throwable: Throwable?) {
                // Nothing is posted when no activity is available.
                getSupportPlayActivity()?.also { activityRef ->
                    if (isLessonBeginning(lesson)) {
                        when (NetStateModel.getInstance().netState) {
                            IBaseNetStateModel.NET_STATE.NET_STATE_3G -> {
                                // On mobile data the user must allow playback once. Confirming
                                // stores isLiveOnline = true, so later mobile-data opens skip the
                                // dialog, and each choice is logged as "Yes" or "No".
                                if (!SettingModel.isLiveOnline) {
                                    val dialog = CommonConfirmTipDialog(activityRef)
                                    dialog.show()
                                    dialog.setTitle(activityRef.getString(R.string.dialog_net_state_title))
                                    dialog.setContent(activityRef.getString(R.string.dialog_net_state_content))
                                    dialog.setConfirmTxt(R.string.allow)
                                    dialog.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
                                        override fun confirmClick() {
                                            SettingModel.setLiveOnline(true)
                                            MobclickAgent.onEvent(activityRef, "MyCourse_LiveAndPlayback_clickNetworkSwitch", "Yes")
                                            realOpenCourse(activityRef, lesson)
                                        }

                                        override fun cancleClick() {
                                            MobclickAgent.onEvent(activityRef, "MyCourse_LiveAndPlayback_clickNetworkSwitch", "No")
                                            dialog.dismiss()
                                            playerResult(false)
                                        }
                                    })
                                } else {
                                    realOpenCourse(activityRef, lesson)
                                }
                            }

                            IBaseNetStateModel.NET_STATE.NET_STATE_WIFI -> {
                                realOpenCourse(activityRef, lesson)
                            }

                            // With no network, an error is shown and false is posted.
                            IBaseNetStateModel.NET_STATE.NET_STATE_NONE -> {
                                activityRef.showError(activityRef.getString(R.string.net_disable))
                                playerResult(false)
                            }
                        }
                    } else {
                        // needBack comes from openPlayer's forceLaunchPurchased, which defaults to
                        // true. It reopens PurchasedLessonActivity for the lesson's course.
                        if (needBack) {
                            ActivityHolder.currentActivity()?.also { open ->
                                PurchasedLessonActivity.start(open, lesson.courseId, lesson.courseTitle)
                            }
                        }
                        playerResult(false)
                    }
                }
            }
        })
    }

    /**
     * 进入多贝
     */
    private fun gotoDuoBei(activity: Activity, lesson: IDownloadLesson, auditionId: Int = -1, videoType: String) {
        // PlayActivity receives the lesson under "iLesson", the videoType as "from" ("live",
        // "playback" or "audition"), and auditionId, which is -1 when the lesson is not an
        // audition.
        val bundle = Bundle()
        bundle.putSerializable("iLesson", lesson)
        bundle.putString("from", videoType)
        bundle.putInt("auditionId", auditionId)
        AppUtils.startActivityWithBundle(activity, PlayActivity::class.java, bundle)
    }

    /**
     * 申请权限后打开试听课
     * @param activity Activity
     * @param audition Lesson
     */
    fun gotoOnlinePlayOnAudition(activity: Activity, audition: Lesson) : MutableLiveData<Boolean>{
        var result = MutableLiveData<Boolean>()

        // Same null-start contract as openPlayer. The permission check runs against the current
        // top activity, while the lesson opens from the activity passed in.
        result.setValue(null)
        (ActivityHolder.currentActivity() as? PermissionRequesterProvider)?.also { requesterProvider->
            requesterProvider.createPermissionDelegate()?.also { delegate->
                delegate.checkNecessaryPermission(ActivityHolder.currentActivity(), permissionGranted = {
                    realOpenOnlinePlayOnAudition(activity, audition, result)
                })
            }
        }
        return result;
    }

    private fun realOpenOnlinePlayOnAudition(activity: Activity, lesson: Lesson, result: MutableLiveData<Boolean>) {
        // This lambda shadows the parameter, so result(...) below posts to the LiveData.
        val result = {isSuccess: Boolean->
            result.setValue(isSuccess)
        }
        activity.showKCLoadingDialog(R.string.dialog_loading_message)
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getCommonRequest().checkAuditionLiveType(lesson.auditionId.toString()), object : ResultCallback<CheckLiveType> {
            override fun onSuccess(data: CheckLiveType) {
                LoadingDialog.dismiss()
                // Copies the audition into a fresh Lesson with ids converted to strings; a null
                // lessonId stays null.
                val appLesson = Lesson()
                appLesson.title = lesson.title
                appLesson.courseId = lesson.courseId.toString()
                appLesson.lessonId = lesson.lessonId?.toString()
                appLesson.teacherName = lesson.teacherName
                appLesson.classId = lesson.classId
                appLesson.lessonUrl = lesson.lessonUrl
                when (NetStateModel.getInstance().netState) {
                    IBaseNetStateModel.NET_STATE.NET_STATE_3G -> {
                        // Mirrors the mobile-data prompt in onError but sends no analytics events.
                        // Confirming stores isLiveOnline = true.
                        if (!SettingModel.isLiveOnline) {
                            val dialog = CommonConfirmTipDialog(activity)
                            dialog.show()
                            dialog.setTitle(activity.getString(R.string.dialog_net_state_title))
                            dialog.setContent(activity.getString(R.string.dialog_net_state_content))
                            dialog.setConfirmTxt(R.string.allow)
                            dialog.setClickListener(object : CommonConfirmTipDialog.OnDialogClickListener {
                                override fun confirmClick() {
                                    SettingModel.setLiveOnline(true)
                                    openByLiveType(data, activity, appLesson, lesson)
                                }

                                override fun cancleClick() {
                                    dialog.dismiss()
                                }
                            })
                        } else {
                            openByLiveType(data, activity, appLesson, lesson)
                            result(true)
                            // Returns early after posting true so the value is not posted a second
                            // time.
                            return
                        }
                    }
                    IBaseNetStateModel.NET_STATE.NET_STATE_WIFI -> {
                        openByLiveType(data, activity, appLesson, lesson)
                    }
                    else -> {
                    }
                }
                result(true)
            }

            override fun onFail(errorcode: Int, message: String?) {
                LoadingDialog.dismiss()
                ToastManager.showToast(s = "进入教室失败，请重试")
                result(false)
            }
        })
    }

    private fun openByLiveType(type: CheckLiveType, activity: Activity, lesson: IDownloadLesson, from: Lesson) {
        // Type 0 goes to PlayActivity tagged "audition" with the audition's id. Type 1 enters the
        // classroom, with download allowed only if the source audition permits it.
        when (type.liveType) {
            0 -> {
                gotoDuoBei(activity, lesson, from.auditionId, "audition")
            }
            1 -> {
                val bean = createClassroomBean(type, lesson, from.isAllowDownLoad)
                startClassroom(activity, bean, lesson)
            }
            else -> {
            }
        }
    }

    /**
     * 创建直播使用的Bean
     */
    private fun createClassroomBean(type: CheckLiveType,
                                    lesson: IDownloadLesson,
                                    isAllowDownLoad: Boolean = true): ClassroomBean {
        // The uid is turned into a String. sign, ts and ver are null when the response has no
        // klive, and videoRecordInfo becomes empty rather than null. Arguments are positional in
        // ClassroomBean's constructor order, so adding a parameter there shifts every value below.
        return ClassroomBean(UserSession.getUid().toString() + "",
                AppPrefs.getAppString("login_nickname"),
                lesson.lessonName,
                lesson.teacherName,
                AppPrefs.getAppString("login_avatarUrl"),
                type.klive?.sign,
                type.klive?.ts,
                type.klive?.ver,
                type.roomId, null,
                lesson.lessonId,
                lesson.courseId,
                0,
                null,
                isAllowDownLoad,
                null,
                null,
                null,
                null,
                    type.videoRecordInfo.orEmpty(),
                null,null,null)
    }

    /**
     * 记录当前播放的课程并进入教室
     */
    private fun startClassroom(activity: Activity, bean: ClassroomBean, lesson: IDownloadLesson) {
        // currentLesson is replaced before launching, so download-progress updates and the id
        // getters refer to this classroom. The !! holds because the field was just assigned.
        currentLesson = KLesson().apply {
            this.courseId = lesson.courseId
            this.lessonId = lesson.lessonId
        }
        ClassroomManager.startClassroom(activity, bean, currentLesson!!)
    }

    private fun trackPoint(activity: Activity, lesson: IDownloadLesson) {
        // From MainActivity the page is "MyCourse" with the localized tab label. Any other
        // activity logs "LiveAndPlayback" with the label "直播回放".
        var page = if (activity is MainActivity) "MyCourse" else "LiveAndPlayback"
        var eventLabel = if (activity is MainActivity) {
            activity.getString(R.string.tab_bottom_mycourse)
        } else {
            "直播回放"
        }

        val params = buildParams(eventLabel,
                null, page, lesson.courseId, lesson.lessonId)
        // The lesson's playStatus becomes the Lesson_status text, e.g. 4 logs "立即听课" and 1 logs
        // "未解锁".
        params["Lesson_status"] = getLessonStateStrByStatus(lesson.playStatus)
        MobclickAgent.onEvent(activity, "Lesson_Click", params)
    }

    /**
     * 转化为Lesson
     *
     */
    private fun convertLessonDb(db: LessonDb): Lesson {
        val lesson = Lesson()
        lesson.classId = db.classId
        // lessonId is turned into a String. wsType must be non-null, or the !! below throws and
        // the offline open is aborted.
        lesson.lessonId = db.lessonId.toString()
        lesson.courseId = db.courseId
        lesson.title = db.title
        lesson.lessonUrl = db.lessonUrl
        lesson.setDownloadStatus(db.downloadStatus)
        lesson.liveType = db.liveType
        // shared = true becomes 1 and false becomes 0.
        lesson.setNeedShowShareButton(if (db.shared) 1 else 0)
        lesson.wsType = db.wsType!!
        lesson.courseTitle = db.courseTitle
        return lesson
    }

    /**
     * 根据播放状态取出字符串标记
     */
    fun getLessonStateStrByStatus(status: Int? = -1): String {
        val sbString = StringBuilder()
        // Statuses 4, 5 and 6 share one label. Null, the default -1, or any other value yields an
        // empty string.
        when (status) {
            1 -> sbString.append("未解锁")

            2 -> sbString.append("未开课")

            3 -> sbString.append("今日开课")

            4,
            5,
            6
            -> sbString.append("立即听课")
        }
        return sbString.toString()
    }

    /**
     * 根据课程的播放状态和学习状态返回统计用的内容标记
     */
    fun getLessonContent(lesson: IDownloadLesson): String {
        val learnedStatus = lesson.learnedStatus
        // learnedStatus 1 counts as learned; any other value does not.
        val learned = learnedStatus == 1
        // 2 gives "0", 3 gives "1", and 4 gives "3" or "2" depending on learned. Statuses 5 and 6
        // also depend on whether a local record exists for the lessonId. For example, status 5
        // with no record and learned gives "5"; status 6 with no record and not learned gives "9";
        // with a record, both give "6" if learned, else "7". Every other status gives "10".
        return when (lesson.playStatus) {
            2 -> "0"
            3 -> "1"
            4 -> if (learned) "3" else "2"
            5 -> if (LessonDbModel.getInstance().getLessonById(lesson.lessonId) == null) {
                if (learned) "5" else "4"
            } else {
                if (learned) "6" else "7"
            }
            6 ->
                if (LessonDbModel.getInstance().getLessonById(lesson.lessonId) == null) {
                    if (learned) "8" else "9"
                } else {
                    if (learned) "6" else "7"
                }
            else -> "10"
        }
    }
}

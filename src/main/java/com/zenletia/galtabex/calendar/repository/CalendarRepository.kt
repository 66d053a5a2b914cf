/*
 * Fetches calendar task data through the teaching request interface and returns each result as a
 * fresh LiveData of DataWrap. Each public method starts a request, attaches a callback that writes
 * success or error into its own LiveData, and returns that LiveData straight away, so the value
 * arrives later. The two list endpoints go through private builders that flatten the nested server
 * response into one ArrayList of CalendarTaskSingleItem rows, each tagged with a CalendarTaskType.
 * The callbacks assign value rather than post it, so LiveData requires them to run on the main
 * thread.
 */
package com.zenletia.galtabex.calendar.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.network.base.request
import com.zenletia.galtabex.common.oss.RequestHelper.getTeachingRequest
import com.zenletia.galtabex.lesson.afterClass.KcListenSystemEntity
import com.zenletia.galtabex.lesson.afterClass.model.AfterClassShareResult
import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskItem
import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskSingleItem
import com.zenletia.galtabex.lesson.afterClass.model.CalendarTaskType
import com.zenletia.galtabex.lesson.afterClass.model.CourseDailyTaskActivity
import com.zenletia.galtabex.lesson.afterClass.model.DayTaskState
import com.zenletia.galtabex.lesson.afterClass.model.Exe
import com.zenletia.galtabex.lesson.afterClass.model.ExeState
import com.zenletia.galtabex.lesson.afterClass.model.RecommendDailyTask
import com.zenletia.galtabex.lesson.afterClass.model.TaskPunch

/**
 * The only state shared across calls is singleDayOriginalLiveData; every request method creates
 * and returns its own LiveData.
 */
class CalendarRepository {

    /**
     * Holds the last non-null raw CalendarTaskItem from getSingleDayState; failures and null
     * responses leave it unchanged, so it can still hold an earlier response.
     */
    val singleDayOriginalLiveData = MutableLiveData<CalendarTaskItem>()


    /**
     * Emits loading at once, then one of three values: success with the flattened rows, empty when
     * the response is null or produces no rows, or error when the request fails.
     */
    fun getSingleDayState(courseId: String): MutableLiveData<DataWrap<ArrayList<CalendarTaskSingleItem>>> {
        val liveData = MutableLiveData<DataWrap<ArrayList<CalendarTaskSingleItem>>>()
        liveData.value = DataWrap.loading()
        val observable = getTeachingRequest().getDailyWork(courseId)
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<CalendarTaskItem> {
            override fun onSuccess(item: CalendarTaskItem?) {
                if (item != null) {
                    // 记录原始请求结果
                    singleDayOriginalLiveData.value = item

                    // apply makes the new list the receiver, so the buildSingleDayItems extension
                    // fills that list in place.
                    val dataWrapResult = ArrayList<CalendarTaskSingleItem>().apply {
                        buildSingleDayItems(courseId, item)
                    }

                    if (dataWrapResult.isEmpty()) {
                        liveData.value = DataWrap.empty(null)
                    } else {
                        liveData.value = DataWrap.success(dataWrapResult)
                    }
                } else {
                    liveData.value = DataWrap.empty(null)
                }

            }

            // The failure code and message are dropped; observers only receive a bare error.
            override fun onFail(code: Int, message: String?) {
                postError()
            }

            private fun postError(){
                liveData.value = DataWrap.error()
            }
        })
        return liveData
    }

    fun loadActivity(courseId: String): LiveData<DataWrap<ArrayList<CourseDailyTaskActivity>>> {
        return getTeachingRequest().getActivityList(courseId).request(false)
    }

    fun punchTask(punch: TaskPunch): MutableLiveData<DataWrap<AfterClassShareResult>> {
        // No loading value is set first, so this LiveData holds no value until the callback writes
        // success or error.
        val liveData = MutableLiveData<DataWrap<AfterClassShareResult>>()
        val observable = getTeachingRequest().punchCourseTask(punch)
        BaseRequestHelper.sendRequestWithListener(observable, ShareResultCallback(liveData))
        return liveData
    }

    fun getPracticeList(params: MutableMap<String, String>): MutableLiveData<DataWrap<Exe>> {
        val liveData = MutableLiveData<DataWrap<Exe>>()
        val observable = getTeachingRequest().getLessonPracticeList(params)
        BaseRequestHelper.sendRequestWithListener(observable, ExeResultCallback(liveData))
        return liveData
    }

    /**
     * Turns one exercise into a CLASS_TEST row, or returns null only when exe is null. The title
     * counts sub-exercises whose status equals ExeState.DONE.value against all of them: three
     * sub-exercises with two done give "Name (2/3)", and a null subExe list gives (0/0). It also
     * writes courseId onto the exercise's optionalLesson, changing the response model itself.
     */
    private fun addExeItem(
            exe: Exe?,
            courseId: String?
    ): CalendarTaskSingleItem? {
        if (exe != null) {
            val doneCount = exe.subExe?.count { it.status == ExeState.DONE.value } ?: 0
            exe.optionalLesson?.courseId = courseId
            val size = exe.subExe?.size ?: 0
            return CalendarTaskSingleItem(
                    "${exe.practiceName} ($doneCount/$size)",
                    "${exe.finishNum}人已完成",
                    exe.status,
                    CalendarTaskType.CLASS_TEST,
                    exe.lessonName.toString(),
                    exe.optionalLesson,
                    exe.lessonId ?: "",
                    exe.subExe,
                    exe.practiceName,
                    3
            )
        }
        return null
    }

    /**
     * 展开日常列表
     */
    private fun ArrayList<CalendarTaskSingleItem>.buildSingleDayItems(courseId: String, item: CalendarTaskItem?) {
        // 特训
        item?.specialExe?.let {
            // Rows are appended in a fixed order: special exercises, each lesson followed by its
            // test row, stage tests, then training exercises. For source 1 the title is the bare
            // name and exe.action becomes the url; otherwise the title shows today's progress,
            // e.g. "Name (2/5)", and url stays null.
            it.forEach { exe ->
                add(CalendarTaskSingleItem(
                        if (exe.source == 1) exe.name.toString() else "${exe.name} (${exe.todayDone}/${exe.todayTotal})",
                        "${exe.totalFinishNum}人已完成",
                        exe.status,
                        CalendarTaskType.SPECIFIC_TEST,
                        exe.name.toString(),
                        null,
                        null,
                        null,
                        lessonType = 3,
                        todayTotal = exe.todayTotal,
                        url = if (exe.source == 1) exe.action else null))
            }
        }

        // 课程
        item?.lessons?.let {
            // Each lesson's courseId is overwritten with the requested one before the lesson is
            // stored in its row.
            it.forEach { lesson ->
                lesson.courseId = courseId
                // Lessons of type 2 show only the teacher name; other types append three spaces
                // and the begin~finish range, e.g. "Teacher   09:00~10:30".
                add(CalendarTaskSingleItem(
                        lesson.title,
                        lesson.teacherName + if (lesson.lessonType == 2) { "" } else { "   " + TimeFormatter.formatTime(lesson.begin, "HH:mm") + "~" + TimeFormatter.formatTime(lesson.finish, "HH:mm") },
                        lesson.status,
                        CalendarTaskType.CLASS,
                        null,
                        lesson,
                        lesson.lessonId,
                        lessonType = lesson.lessonType,
                        classify = lesson.classifyString,
                        playStatus = lesson.playStatus))

                // A lesson's test, when present, becomes a separate CLASS_TEST row placed directly
                // after that lesson.
                if (lesson.lessonTest != null) {
                    addExeItem(lesson.lessonTest, courseId)?.run {
                        add(this)
                    }
                }
            }
        }

        // 阶段考试
        item?.stageTest?.let {
            // Stage tests use lessonType 4 and take their subtitle and status from the nested
            // stageTest, so both are null when it is missing.
            it.forEach { test ->
                add(CalendarTaskSingleItem(
                        test.title,
                        test.stageTest?.stageTestCopy,
                        test.stageTest?.stageTestStatus,
                        CalendarTaskType.STAGE_TEST,
                        null,
                        null,
                        test.lessonId,
                        lessonType = 4,
                        stageTest = test.stageTest))
            }
        }

        // 其它练习
        item?.trainingExe?.let {
            // Null entries are skipped because addExeItem returns null for them.
            it.forEach { exe ->
                addExeItem(exe, courseId)?.run {
                    add(this)
                }
            }
        }
    }

    /**
     * 展开推荐列表
     */
    private fun ArrayList<CalendarTaskSingleItem>.buildRecommendItems(courseId: String, task: RecommendDailyTask) {
        // Recommended rows are appended in this order: stage tests, the service code, trainings,
        // subsidiary lessons and mini programs. Stage test rows are built the same way as in
        // buildSingleDayItems.
        task.stageTest?.run {
            this.forEach { test ->
                add(CalendarTaskSingleItem(
                        test.title,
                        test.stageTest?.stageTestCopy,
                        test.stageTest?.stageTestStatus,
                        CalendarTaskType.STAGE_TEST,
                        null,
                        null,
                        test.lessonId,
                        lessonType = 4,
                        stageTest = test.stageTest))
            }
        }

        // 服务码
        if (task.serviceCodeVo != null) {
            // Service code status 1 maps to DONE; any other status, including null, maps to
            // ENABLE.
            val state = if (task.serviceCodeVo?.status == 1) DayTaskState.DONE.value else DayTaskState.ENABLE.value
            add(CalendarTaskSingleItem(
                    task.serviceCodeVo?.title,
                    task.serviceCodeVo?.subTitle,
                    state,
                    CalendarTaskType.SERVICE_CODE,
                    null,
                    null,
                    "",
                    null,
                    url = task.serviceCodeVo?.url))
        }

        // 其它培训
        task.trainings?.run {
            // Trainings that are null or have no sub-exercises produce no row.
            if (this.isNotEmpty()) {
                this.forEach { training ->
                    training?.subExe?.run {
                        if (this.isNotEmpty()) {
                            val doneCount = this.count { it.status == ExeState.DONE.value }
                            // The receiver is qualified because inside this run block `this` is
                            // the sub-exercise list, and the row must go into the list being
                            // built. The title uses full-width parentheses, e.g. "Name（1/4）".
                            this@buildRecommendItems.add(CalendarTaskSingleItem(
                                    "${training.practiceName}（$doneCount/${this.size}）",
                                    "${training.finishNum}人已完成",
                                    training.status,
                                    CalendarTaskType.TRAINING,
                                    training.lessonName,
                                    training.optionalLesson?.apply {
                                        this.courseId = courseId
                                    },
                                    training.lessonId.toString(),
                                    this,
                                    training.practiceName,
                                    3))
                        }
                    }
                }
            }
        }

        // 辅课
        task.subsidiaryLessons?.run {
            if (this.isNotEmpty()) {
                this.forEach { lesson ->
                    if (lesson != null) {
                        // Unlike the single-day lessons, subsidiary lessons always show the time
                        // range, whatever their lessonType.
                        val durationStr = lesson.let {
                            TimeFormatter.formatTime(
                                    lesson.begin,
                                    "HH:mm"
                            ) + "~" + TimeFormatter.formatTime(lesson.finish, "HH:mm")
                        }
                        add(CalendarTaskSingleItem(
                                lesson.title,
                                "${lesson.teacherName} $durationStr",
                                lesson.status,
                                CalendarTaskType.CLASS,
                                null,
                                lesson,
                                lesson.lessonId,
                                null,
                                lessonType = lesson.lessonType,
                                classify = lesson.classifyString,
                                playStatus = lesson.playStatus))

                        if (lesson.lessonTest != null) {
                            addExeItem(lesson.lessonTest, courseId)?.run {
                                add(this)
                            }
                        }
                    }
                }
            }
        }

        // 小程序
        task.miniProgram?.run {
            // lockStatus 1 gives ENABLE and any other value gives DISABLE; a missing miniProgramId
            // becomes an empty string.
            this.forEach { program ->
                add(CalendarTaskSingleItem(
                        program.name,
                        program.description,
                        if (program.lockStatus == 1) DayTaskState.ENABLE.value else DayTaskState.DISABLE.value,
                        CalendarTaskType.MINI_PROGRAM,
                        null,
                        null,
                        "",
                        null,
                        miniProgramId = program.miniProgramId ?: "",
                        lockSubTitle = program.unlockCopy))
            }
        }
    }

    /**
     * Unlike getSingleDayState, this sets no loading value first and reports an empty list as
     * success rather than empty.
     */
    fun getDailyRecommendTask(courseId: String): MutableLiveData<DataWrap<ArrayList<CalendarTaskSingleItem>>> {
        val liveData = MutableLiveData<DataWrap<ArrayList<CalendarTaskSingleItem>>>()
        val observable = getTeachingRequest().getDailyRecommendations(courseId)
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<RecommendDailyTask> {
            override fun onSuccess(data: RecommendDailyTask) {
                val dataWrapResult = ArrayList<CalendarTaskSingleItem>().apply {
                    buildRecommendItems(courseId, data)
                }
                liveData.value = DataWrap.success(dataWrapResult)
            }

            override fun onFail(code: Int, message: String?) {
                liveData.value = DataWrap.error()
            }
        })
        return liveData
    }

    /**
     * Sends the parameters to the mini program parameter endpoint and publishes the
     * KcListenSystemEntity through CalendarResultCallback.
     */
    fun getKcListenSystem(params: Map<String, String>): MutableLiveData<DataWrap<KcListenSystemEntity>> {
        val liveData = MutableLiveData<DataWrap<KcListenSystemEntity>>()
        val observable = getTeachingRequest().getMiniProgramParams(params)
        BaseRequestHelper.sendRequestWithListener(observable, CalendarResultCallback(liveData))
        return liveData
    }
}

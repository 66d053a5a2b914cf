/*
 * Implements the download-management repository for lessons. Downloads are delegated to
 * DownloadFileUtils, lesson storage to LessonDbModel, and analytics to EventTracker.
 * getDownloadList and deleteDownloadList return a MutableLiveData at once and fill it later from
 * Rx work, so callers must observe the result rather than read it immediately. Every tracking
 * method goes through trackerEvent, which tags the event with this repository's page info.
 */
package com.zenletia.galtabex.lesson.download.manager.lesson

import android.annotation.SuppressLint
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.db.CourseDb
import com.zenletia.galtabex.lesson.db.IDownloadLesson
import com.zenletia.galtabex.lesson.download.manager.IDownloadManagerRepository
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonDbModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import com.zenletia.galtabex.util.RxUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe

class DownloadManagerRepository : IDownloadManagerRepository<IDownloadLesson> {

    /* 获取所有的课程Map */
    private fun getCourseDbMap(): ObservableOnSubscribe<HashMap<String, CourseDb>> {
        // The returned object keeps no state, so each Observable.create over it reads the course
        // cache again on subscription.
        return CourseDbMapSource
    }

    override fun trackerEditItemOnClickEvent(item: IDownloadLesson, isChecked: Boolean) {
        // A checked item is sent as type "0" and an unchecked one as "1", in the type position of
        // trackerEvent.
        trackerEvent(
            AppEvent.lessonEditListClick,
            item,
            (if (isChecked) IDownloadManagerRepository.CHECKED_STATUS
            else IDownloadManagerRepository.UNCHECKED_STATUS)
        )
    }

    override fun trackerEditButtonOnClickEvent(isEditStatus: Boolean) {

    }

    override fun trackerBottomButtonEvent(type: String?, count: String?) {
        // No lesson is passed, so this event carries null course and lesson ids.
        trackerEvent(AppEvent.lessonEditListBtnClick, type = type, count = count)
    }

    /* 获取下载队列里的所有任务 */
    private fun getDownloadQueueList() = LessonDbModel.getInstance().getLessonsOfCurrentUser()

    @SuppressLint("CheckResult")
    override fun deleteDownloadList(list: List<IDownloadLesson>): MutableLiveData<DataWrap<Boolean>> {
        // The dialog-open state is set before the task is scheduled; DeleteDownloadTask later
        // replaces it with CLOSE_DIALOG and the result.
        val result = MutableLiveData<DataWrap<Boolean>>()
        result.value = DataWrap(PageLiveData.OPEN_DIALOG)
        RxUtils.subscribeCallback(
            DeleteDownloadTask(
                list,
                result
            )
        )
        return result
    }

    override fun pauseDownloadList(list: List<IDownloadLesson>?) {
        DownloadFileUtils.pauseAllTasks()
    }

    override fun pauseDownloadingItem(item: IDownloadLesson) {
        DownloadFileUtils.pauseTask(item)
    }

    /* 页面信息 */
    override fun getPageInfo(): PageInfo {
        return PageInfo("lessonDownloadManagementPage", "课次下载管理")
    }

    @SuppressLint("CheckResult")
    override fun getDownloadList(): MutableLiveData<MutableList<IDownloadLesson>> {
        val result = MutableLiveData<MutableList<IDownloadLesson>>()
        // The course map is emitted once; flatMap then loads the user's lessons, refreshes the
        // downloading count, fills in course names and emits the list.
        Observable.create(getCourseDbMap())
            .flatMap { courseDbMap ->
                // 获取缓存的所有课次
                val list = getDownloadQueueList()
                DownloadFileUtils.refreshDownloadingCount()

                for (lesson in list) {
                    val lessonCourseId = lesson.courseId
                    // Only lessons whose course is in the cache get a name. For example, a lesson
                    // with courseId "12" takes the title of the course keyed "12", while a lesson
                    // from an uncached course keeps its existing courseName.
                    if (courseDbMap.keys.contains(lessonCourseId)) {
                        // 缓存过的课次，将数据设置对应的课程name
                        val id = list.indexOf(lesson)
                        list[id].courseName = courseDbMap[lessonCourseId]?.title
                    }
                }
                Observable.just(list)
            }
            .compose(RxUtils.ioMainSingleTransformer())
            .subscribe(DownloadListConsumer(result))
        // The LiveData is still empty here; its value is set once the pipeline emits.
        return result
    }

    override fun startDownloadList(list: List<IDownloadLesson>) {
        DownloadFileUtils.startAllTasks()
    }

    override fun startDownloadingItem(item: IDownloadLesson) {
        DownloadFileUtils.startDownloadTask(item)
    }

    override fun getAppPageView(): AppEvent {
        return AppEvent.lessonDownloadManagementPageView
    }

    override fun trackerDownloadListEvent(type: String?, count: String?) {
        trackerEvent(AppEvent.lessonDownloadLisBtnClick, type = type, count = count)
    }

    override fun trackerDownloadOnClickEvent(item: IDownloadLesson, type: String?, status: String?) {
        trackerEvent(AppEvent.lessonDownloadListClick, item, type, status)
    }

    override fun trackerDownloadStatusEvent(item: IDownloadLesson, status: String) {
        trackerEvent(AppEvent.lessonEditListBtnClick, item, status = status)
    }

    private fun trackerEvent(appEvent: AppEvent, lesson: IDownloadLesson? = null, type: String? = null, status: String? = null, count: String? = null) {
        // Both ids stay null for list-level and button events that pass no lesson.
        var courseId: String? = null
        var lessonId: String? = null
        if (lesson != null) {
            courseId = lesson.courseId
            lessonId = lesson.lessonId
        }
        val params = TrackParams.buildParams(
            courseId = courseId,
            lessonId = lessonId,
            type = type,
            status = status,
            count = count
        )
        // Page info is built fresh from getPageInfo for each call, so all events from this
        // repository share one page name and title.
        EventTracker.trackEvent(getPageInfo(), appEvent, params)
    }
}

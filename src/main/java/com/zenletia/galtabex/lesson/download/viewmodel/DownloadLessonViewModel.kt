/*
 * Shows the downloaded lessons of one course, which is read from the intent, and sends each tapped
 * lesson to one of three one-shot events. loadDownloadLessons asks the repository to fill
 * learnedLessons, and an identity map passes that list to the UI unchanged. Deletion is driven by
 * setting deleteParams, which switchMap turns into the repository's result LiveData. A click first
 * clears the lesson's unread mark in LessonCache, then picks the event.
 */
package com.zenletia.galtabex.lesson.download.viewmodel

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.db.CourseDb
import com.zenletia.galtabex.lesson.db.LessonDb
import com.zenletia.galtabex.lesson.download.model.DownloadLessonRepository
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache
import com.zenletia.galtabex.util.RxUtils

class DownloadLessonViewModel : BaseViewModel() {

    private val repository = DownloadLessonRepository()

    val downloadLessonGroupItems: LiveData<List<LessonDb>> =
            Transformations.map(repository.learnedLessons, LessonListIdentity())

    private val _lessonDisableEvent = SingleLiveEvent<LessonDb>()
    val lessonDisableEvent: LiveData<LessonDb> = _lessonDisableEvent
    private val _gotoOfflinePlayerEvent = SingleLiveEvent<LessonDb>()
    val gotoOfflinePlayerEvent: LiveData<LessonDb> = _gotoOfflinePlayerEvent
    private val _lessonFileBrokenEvent = SingleLiveEvent<LessonDb>()
    val lessonFileBrokenEvent: LiveData<LessonDb> = _lessonFileBrokenEvent

    /**
     * If the intent is missing, or has no CourseDb extra, or holds another type there, a default
     * CourseDb is used. The value is fixed after the first access.
     */
    val course: CourseDb by lazy {    // 默认在该类当前线程中同步初始化 lazy(LazyThreadSafetyMode.SYNCHRONIZED)
        (intent?.getSerializableExtra(CourseDb::class.java.simpleName) as? CourseDb) ?: CourseDb()
    }

    fun loadDownloadLessons() {
        repository.loadDownloadLessonWithCourseId(course.courseId.toString())
    }

    private val deleteParams = MutableLiveData<List<LessonDb>?>()

    /**
     * Each list set on deleteParams replaces the source with a fresh repository.deleteSelected
     * call. Nothing runs until deleteLiveData has an active observer.
     */
    val deleteLiveData: LiveData<Boolean> = Transformations.switchMap(deleteParams) { repository.deleteSelected(it) }

    fun onClickDeleteSelected(list: List<LessonDb>?) {
        deleteParams.setValue(list)
    }

    fun onLessonClick(lesson: LessonDb) {

        if (lesson.unread == 1) {
            updateLessonUnread(lesson)
        }
        // This is cleared in memory at once, whatever the outcome of the cache update.
        lesson.unread = 0

        // The branch order matters. A missing file wins over disabled, so a disabled lesson whose
        // file is gone emits only lessonFileBrokenEvent.
        when {
            !DownloadFileUtils.isFileExist(lesson) -> _lessonFileBrokenEvent
            // Comparing with true treats a null disabled as enabled.
            lesson.disabled == true -> _lessonDisableEvent
            else -> _gotoOfflinePlayerEvent
        }.setValue(lesson)
    }

    private fun updateLessonUnread(lesson: LessonDb) {
        RxUtils.subscribeCallback(UnreadLessonTask(lesson))
    }

    /**
     * provide writes status 0 for the current local user, and both callbacks ignore the outcome.
     */
    private class UnreadLessonTask(private val lesson: LessonDb) : RxUtils.ResultCallback<Boolean> {

        override fun provide(): Boolean {
            LessonCache.LessonCacheProvider.getInstance().updateLessonStatus(UserSession.getLocalUid(), lesson, 0)
            return true
        }

        override fun onSuccess(result: Boolean?) {}
        override fun onError(e: Throwable?) {}
    }

    /**
     * Returns the same list, so downloadLessonGroupItems mirrors learnedLessons.
     */
    private class LessonListIdentity : Function<List<LessonDb>, List<LessonDb>> {
        override fun apply(input: List<LessonDb>): List<LessonDb> = input
    }
}

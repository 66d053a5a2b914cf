/*
 * Loads the lessons the local database lists as finished for the current user and a course, then
 * sets their learned and last-learned flags from a server course-record request. Deletes the files
 * of selected lessons in the background. A course id posted through loadDownloadLessonWithCourseId
 * drives two chained switchMaps: the database query, then the network merge, whose output is
 * learnedLessons. Nothing loads until learnedLessons is observed.
 */
package com.zenletia.galtabex.lesson.download.model

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.classroom.common.dismissLoadingDialog
import com.galtabex.classroom.common.showLoadingDialog
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.database.AppDatabase
import com.zenletia.galtabex.lesson.db.LessonDb
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class DownloadLessonRepository {

    private val loadEvent: MutableLiveData<String> = MutableLiveData()

    /**
     * Each new course id replaces the previous query source, so a late result from an older id is
     * not delivered.
     */
    private val downloadLessons: LiveData<List<LessonDb>> = Transformations.switchMap(loadEvent) {
        loadDownloadLessonsInternal(it)
    }

    val learnedLessons: LiveData<List<LessonDb>> = Transformations.switchMap(downloadLessons) {
        // The course id comes from loadEvent's current value, not from the list that triggered
        // this call.
        getLearnedLessons(loadEvent.value, it)
    }

    fun deleteSelected(selected: List<LessonDb>?): SingleLiveEvent<Boolean> {
        val result = SingleLiveEvent<Boolean>()
        // Null or empty input reports false at once, without showing the dialog or touching any
        // files.
        if (selected.isNullOrEmpty()) {
            result.value = false
            return result
        }
        showLoadingDialog()
        // Deletion runs on the io scheduler, and the result is observed on the main thread, so
        // setting value there is allowed. Both paths dismiss the dialog shown just above.
        Completable.fromAction {
            LessonCache.LessonCacheProvider.getInstance().deleteLessonFiles(selected)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                result.value = true
                dismissLoadingDialog()
            }, {
                result.value = false
                dismissLoadingDialog()
            })
        return result
    }

    fun loadDownloadLessonWithCourseId(courseId: String) {
        // postValue lets any thread call this. If several ids are posted before the main thread
        // runs, only the last one is kept.
        loadEvent.postValue(courseId)
    }

    @SuppressLint("CheckResult")
    private fun loadDownloadLessonsInternal(courseId: String): LiveData<List<LessonDb>> {
        val result = MutableLiveData<List<LessonDb>>()
        // A query error posts an empty list, so the network merge still runs and simply has
        // nothing to mark.
        Single.fromCallable {
            AppDatabase.fetchInstance().getLessonCacheDao()
                .getFinishedLessonsOfCourse(UserSession.getLocalUid(), courseId)
        }.subscribeOn(Schedulers.io())
            .subscribe({ result.postValue(it) }, { result.postValue(emptyList()) })
        return result
    }

    private fun getLearnedLessons(courseId: String?,
                                  lessonList: List<LessonDb>): LiveData<List<LessonDb>> {
        val result = SingleLiveEvent<List<LessonDb>>()
        val request = RequestHelper.teachRequest
            .getCourseRecordList(courseId)
        BaseRequestHelper.sendRequestWithListener(request, object : ResultCallback<ArrayList<LearnedLesson>> {
            override fun onSuccess(learnedList: ArrayList<LearnedLesson>?) {
                // Every record is compared with every lesson by lessonId. A match sets learned
                // only when status is 1 and lastLearned only when lastLearn is 1, so status 0
                // clears learned. Lessons with no record keep their flags. The LessonDb objects
                // are changed in place.
                learnedList?.forEach { learnedLesson ->
                    lessonList.forEach { lesson ->
                        if (lesson.lessonId == learnedLesson.lessonId) {
                            lesson.learned = learnedLesson.status == 1
                            lesson.lastLearned = learnedLesson.lastLearn == 1
                        }
                    }
                }
                result.value = lessonList
            }

            override fun onFail(code: Int, error: String?) {
                TagLogger.info("dev_tag", "$code $error")
                // On failure the list is still emitted unchanged, so the lessons appear without
                // progress flags.
                result.value = lessonList
            }

        })
        return result
    }
}

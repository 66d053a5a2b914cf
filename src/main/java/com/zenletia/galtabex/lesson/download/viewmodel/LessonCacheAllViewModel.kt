/*
 * Requests every cacheable lesson of the course passed in the intent. load puts the courseId into
 * allDownloadListParams, and transformMultipleParamAndSplitLiveData combines those params with
 * pageLiveData to call getAllLessonCache.
 */
package com.zenletia.galtabex.lesson.download.viewmodel

import androidx.lifecycle.LiveData
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.lesson.download.cache.LessonCacheRepository
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course

class LessonCacheAllViewModel : BaseViewModel() {

    val repository = LessonCacheRepository()

    private val allDownloadListParams = SingleLiveEvent<MutableMap<String, String>>()

    /**
     * 批量缓存一个课程下的所有课
     */
    val allDownloadList: LiveData<ArrayList<LessonCacheDownload>> = transformMultipleParamAndSplitLiveData(allDownloadListParams, pageLiveData, { repository.getAllLessonCache(it) })

    /**
     * The intent is read again on every access. The cast throws if the intent is null or has no
     * Course extra.
     */
    private val course: Course
        get() = intent?.getSerializableExtra(Course::class.java.name) as Course

    fun load() {
        // A null courseId sends no request.
        course.courseId?.let { allDownloadListParams.setValue(hashMapOf("courseId" to it)) }
    }
}

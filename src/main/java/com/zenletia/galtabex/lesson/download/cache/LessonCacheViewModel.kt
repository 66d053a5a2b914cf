/*
 * Feeds the cache tabs. loadLessonCache and loadLessonCacheGroup each publish a parameter map to
 * their own SingleLiveEvent. Each list LiveData is then derived from its parameter event together
 * with pageLiveData, through the matching repository call. Both maps carry courseId; the sortable
 * list adds sortType only when one is given.
 */
package com.zenletia.galtabex.lesson.download.cache

import androidx.lifecycle.LiveData
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.qmuiteam.qmui.widget.section.QMUISection
import com.zenletia.galtabex.lesson.download.model.IGroupBean
import com.zenletia.galtabex.lesson.download.model.LessonCacheDownload
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course

/**
 * 离线缓存页各tab的数据：课程的离线课组（可排序）与专属服务课组
 */
class LessonCacheViewModel : BaseViewModel() {

    private val repository = LessonCacheRepository()

    private val downloadListParams = SingleLiveEvent<MutableMap<String, String>>()

    private val downloadGroupListParams = SingleLiveEvent<MutableMap<String, String>>()

    val downloadListLiveData: LiveData<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>> =
        transformMultipleParamAndSplitLiveData(downloadListParams, pageLiveData, { repository.getOfflineDownloadGroupList(it) })

    val downloadGroupListLiveData: LiveData<ArrayList<QMUISection<IGroupBean<LessonCacheDownload>, LessonCacheDownload>>> =
        transformMultipleParamAndSplitLiveData(downloadGroupListParams, pageLiveData, { repository.getPersonalServiceOfflineDownloadGroupList(it) })

    /** 页面所属课程的id */
    fun getKeyword(): String? = (intent?.getSerializableExtra(Course::class.java.name) as? Course)?.courseId

    fun loadLessonCache(courseId: String, sortType: String?) {
        downloadListParams.value = hashMapOf("courseId" to courseId).apply {
            sortType?.let { put("sortType", it) }
        }
    }

    fun loadLessonCacheGroup(courseId: String) {
        downloadGroupListParams.value = hashMapOf("courseId" to courseId)
    }
}

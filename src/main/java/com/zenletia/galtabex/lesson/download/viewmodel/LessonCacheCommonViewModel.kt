/*
 * Keeps a map from lessonId to status for the course's lessons. getLessonStatus fills the map from
 * the repository, getStatus reads single entries from it, and setDownloadStateToDone sets an entry
 * to 1 after a single download succeeds.
 */
package com.zenletia.galtabex.lesson.download.viewmodel

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.common.network.base.RequestListener
import com.zenletia.galtabex.lesson.download.cache.LessonCacheRepository
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course

class LessonCacheCommonViewModel : BaseViewModel() {

    val repository = LessonCacheRepository()

    /**
     * The cast throws if the intent or the extra is missing.
     */
    val course: Course
        get() = intent?.getSerializableExtra(Course::class.java.name) as Course
    val mStatusMap = MutableLiveData<MutableMap<String, Int>>()

    /**
     * 单个下载的课成功后，清除状态，设置为已下载
     */
    fun setDownloadStateToDone(lessonId: String) {
        // If the map has not been loaded yet, the update is dropped.
        mStatusMap.value?.let {
            it[lessonId] = 1
            // Assigning the same map instance through setValue still notifies observers.
            mStatusMap.value = it  // 不知道有没有用
        }
    }

    /**
     * 获取一节课的状态
     * @param lessonId
     */
    fun getStatus(lessonId: String?): Int? = mStatusMap.value?.get(lessonId)


    /**
     * 获取状态
     */
    fun getLessonStatus() {
        repository.getLessonStatus(object : RequestListener<Map<String, Int>> {
            override fun onSuccess(data: Map<String, Int>) {
                // The map is copied into a mutable map so setDownloadStateToDone can change
                // entries.
                mStatusMap.value = data.toMutableMap()
            }

            // On failure the previous map stays, and getStatus returns null if no map was ever
            // loaded.
            override fun onFail(code: Int, message: String?) {
            }
        })
    }
}

/*
 * Reads downloaded courses from the local course cache and deletes downloaded courses through
 * RxUtils callbacks. Each call creates a new MutableLiveData, fills it later with postValue and
 * returns it, so a caller must observe the returned instance. Loaded courses are flattened into
 * one list for the adapter: a header string, then that group's CourseDb items.
 */
package com.zenletia.galtabex.download.my

import androidx.lifecycle.MutableLiveData
import com.galtabex.classroom.common.reset
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.base.common.DataWrap
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository.DataPartRepositoryHolder
import com.zenletia.galtabex.lesson.db.CourseDb
import com.zenletia.galtabex.lesson.lessondetail.cache.CourseCacheDao
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache.LessonCacheProvider
import com.zenletia.galtabex.util.RxUtils

class MyDownloadRepository {
    /**
     * 按课程类型分组：1 系统课，2 公开课，其他类型不展示
     */
    private fun groupCourseList(data: List<CourseDb>): List<Any> {
        // Example: types [2, 1, 3, 1] for c1..c4 give ["系统课", c2, c4, "公开课", c1]; c3 is dropped
        // and a header appears only when its group is non-empty.
        val groupList = mutableListOf<Any>()
        val systemList = mutableListOf<CourseDb>()
        val publicList = mutableListOf<CourseDb>()

        data.forEach {
            when (it.type) {
                1 -> systemList.add(it)
                2 -> publicList.add(it)
            }
        }

        if(systemList.isNotEmpty()) {
            groupList.add("系统课")
            groupList.addAll(systemList)
        }
        if(publicList.isNotEmpty()) {
            groupList.add("公开课")
            groupList.addAll(publicList)
        }


        return groupList
    }

    fun getDownloadedCourseLists(): MutableLiveData<DataWrap<List<Any>>> {
        val liveData = MutableLiveData<DataWrap<List<Any>>>()
        RxUtils.subscribeCallback(object : RxUtils.EmptyResultCallback<List<CourseDb>?>() {
            override fun provide(): List<CourseDb> {
                return CourseCacheDao.getInstance().allCourses
            }

            override fun onSuccess(t: List<CourseDb>?) {
                // A non-empty input whose courses are all of other types still posts success, but
                // with an empty list.
                if (t == null || t.isEmpty()) {
                    liveData.postValue(DataWrap.empty())
                } else {
                    val groupList = groupCourseList(t)
                    liveData.postValue(DataWrap.success(groupList))
                }
            }

            override fun onError(e: Throwable?) {
                liveData.postValue(DataWrap.error())
            }
        })
        return liveData
    }

    /**
     * For each id, the course's data parts are removed first. Then the current user's cached
     * lessons for all the ids are looked up and their files deleted.
     */
    private class DeleteCoursesCallback(private val courseIds: List<String>, private val liveData: MutableLiveData<Boolean>) : RxUtils.ResultCallback<Boolean?> {
        override fun provide(): Boolean {
            courseIds.forEach {
                val findDataItemsFromDbById = DataPartRepositoryHolder.getInstance().findPartsByCourse(it)
                DataPartRepositoryHolder.getInstance().removeParts(it,findDataItemsFromDbById)
            }

            val courses = LessonCacheProvider.getInstance()
                    .getLessonsFromIds(UserSession.getLocalUid(), courseIds)
            // No matching cached lessons counts as success. An exception while deleting the files
            // is logged and turns into false.
            return if (courses.size > 0) {
                try {
                    LessonCacheProvider.getInstance().deleteLessonFiles(courses)
                    true
                } catch (e: Exception) {
                    TagLogger.error("离线下载", "删除课程失败", e)
                    false
                }

            } else {
                true
            }
        }

        override fun onSuccess(t: Boolean?) {
            // A null result is reported as failure.
            liveData.postValue(t == true)
            reset()
        }

        override fun onError(e: Throwable?) {
            liveData.postValue(false)
            reset()
        }

    }

    fun deleteCourseList(courseIds: List<String>): MutableLiveData<Boolean> {
        val liveData = MutableLiveData<Boolean>()
        // release() runs before the deletion starts; the callback calls reset() once it has posted
        // its result, on both success and error.
        com.galtabex.classroom.common.release()
        RxUtils.subscribeCallback(DeleteCoursesCallback(courseIds, liveData))
        return liveData
    }
}

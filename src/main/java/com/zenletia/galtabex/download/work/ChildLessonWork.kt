/*
 * Background WorkManager task that takes a course and its child lessons handed over through
 * WorkerDataTransferPool under the "transfer_key" input. It converts the lessons to database rows
 * stamped with the course's wsType and status 3, inserts them, and refreshes the downloading
 * count. It fails without writing anything when no course or no lesson list is found.
 */
package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galtabex.library.base.color.TagLogger
import com.zenletia.galtabex.database.AppDatabase
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.download.WorkerDataTransferPool
import com.zenletia.galtabex.lesson.db.LessonDb
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson
import com.zenletia.galtabex.lesson.lessondetail.model.bean.LessonConverter

class ChildLessonWork(appContext: Context, private val workerParameters: WorkerParameters) :
    Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        val key = workerParameters.inputData.getString("transfer_key")
        val pojo = WorkerDataTransferPool.getData(key)
        // A childList that is not an ArrayList becomes null here and the work fails; the element
        // types are not checked at runtime.
        val data = pojo?.childList as? ArrayList<Lesson>
        val course = pojo?.course
        if (course == null) {
            return Result.failure()
        }
        return if (data != null) {
            val lessonList = LessonConverter.convertToLessonDb(data)
            lessonList.forEach {
                it.wsType = course.wsType
                it.downloadStatus = 3
            }
            val lessonCacheDao = AppDatabase.instance.getLessonCacheDao()
            lessonCacheDao.insertLessonList(lessonList)
            DownloadFileUtils.refreshDownloadingCount()
            TagLogger.info("DownloadFileUtils", "add lesson success")
            Result.success()
        } else {
            Result.failure()
        }
    }
}

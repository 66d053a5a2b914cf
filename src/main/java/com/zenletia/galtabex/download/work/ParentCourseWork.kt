/*
 * Worker that saves a course, handed over through WorkerDataTransferPool under the "transfer_key"
 * input, into the course cache for the local user, and succeeds only when addOrUpdateCourse
 * returns true.
 */
package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.download.WorkerDataTransferPool
import com.zenletia.galtabex.lesson.lessondetail.cache.CourseCache
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course

class ParentCourseWork(appContext: Context, private val workerParameters: WorkerParameters) :
    Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        val key = workerParameters.inputData.getString("transfer_key")
        val poll = WorkerDataTransferPool.getData(key)
        // A missing pool entry or a parent that is not a Course makes the work fail without
        // touching the cache.
        val data = poll?.parent as? Course
        return if (data != null) {
            val result =
                CourseCache.CourseCacheProvider.getInstance().addOrUpdateCourse(UserSession.getLocalUid(), data)
            return if (result) {
                TagLogger.info("DownloadFileUtils", "add course success")
                Result.success()
            } else {
                Result.failure()
            }
        } else {
            Result.failure()
        }
    }
}

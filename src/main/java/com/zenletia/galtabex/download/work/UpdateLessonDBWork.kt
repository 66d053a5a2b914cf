package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.db.IDownloadLesson
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.lesson.lessondetail.cache.CourseCache
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache

class UpdateLessonDBWork(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // One status write at a time: a late write's check and its write can't straddle the lesson's final one.
        synchronized(UpdateLessonDBWork::class.java) {
            // A missing downloadStatus defaults to 3. Status 2 reads the temporary paused task; any
            // other status reads the current in-progress task.
            val downloadStatus = inputData.getInt("downloadStatus", 3)
            val tmpDBTask: IDownloadItem?
            if (downloadStatus == 2) {
                tmpDBTask = DownloadFileUtils.tmpPauseTask
            } else {
                tmpDBTask = DownloadFileUtils.currentDoingTask
            }
            val lessonId = inputData.getString("downloadLessonId")
            // Writes of each status run side by side, so a running status (4) may come after the task has finished or
            // stopped: it is written only while the lesson is still the current task and still running.
            if (downloadStatus == 4 && (tmpDBTask !is IDownloadLesson || tmpDBTask.lessonId != lessonId || tmpDBTask.downloadStatus != 4)) {
                return Result.success()
            }
            var task = tmpDBTask
            // Fall back to the stored lesson when the in-memory task is not the requested one
            if (task == null || task !is IDownloadLesson || task.lessonId != lessonId) {
                task = LessonCache.LessonCacheProvider.getInstance().getLessonById(lessonId)
            }
            // Fail when neither the in-memory task nor the cache gives a lesson; WorkManager does not
            // retry a failed result.
            if (task == null || task !is IDownloadLesson) {
                return Result.failure()
            }
            TagLogger.logNothing("DownloadFileUtils", "UpdateDBWork  doWork  downloadStatus = $downloadStatus   tmpDBTask = $task")

            // A queued status (3) is as late when the lesson has finished meanwhile (the download starts without waiting
            // for it): the finished lesson keeps its status.
            if (downloadStatus == 3 && task.downloadStatus == 1) {
                return Result.success()
            }

            // Set the status first, because the progress below depends on it: status 1 stores the full
            // size, others store the downloaded bytes. With size 100 and downloadedSize 40, status 1
            // stores 100 and status 2 stores 40.
            task.downloadStatus = downloadStatus
            //更新数据库中未下载部分的进度
            LessonCache.LessonCacheProvider.getInstance().updateLessonProgress(UserSession.getLocalUid(), task.lessonId, if (task.downloadStatus == 1) task.size else task.downloadedSize)
            //更新数据库
            LessonCache.LessonCacheProvider.getInstance().updateLessonStatusWithTime(UserSession.getLocalUid(), task, task.downloadStatus, true)
            //刷新状态
            CourseCache.CourseCacheProvider.getInstance().refreshDownloadStatus(UserSession.getLocalUid(), task.courseId, true)

            //下载中，变已完成状态
            val currDoingTask = LessonCache.LessonCacheProvider.getInstance().getLastLesson()
            TagLogger.logNothing("DownloadFileUtils", "currDoingTask = $currDoingTask")
            // Only a completed lesson (status 1) updates the course downloaded size, after the course
            // status refresh above.
            if (task.downloadStatus == 1) {
                //刷新课程的下载数
                CourseCache.CourseCacheProvider.getInstance().refreshDownloadedSize(UserSession.getLocalUid(), task.courseId)
                //更新所有已完成的课时的大小
                LessonCache.LessonCacheProvider.getInstance().updateLessonStatus(UserSession.getLocalUid(), task, 1)
            }

            TagLogger.logNothing("DownloadFileUtils", "2    state = " + task.downloadStatus)
            return Result.success()
        }
    }
}

package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.dataPacket.packet.db.DataPacketRepository
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository
import com.zenletia.galtabex.dataPacket.packet.db.IDownloadPart
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.lesson.lessondetail.cache.CourseCache
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache

class UpdatePartDBWork(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // One status write at a time: a late write's check and its write can't straddle the part's final one.
        synchronized(UpdatePartDBWork::class.java) {
            // A missing downloadStatus defaults to 3. Status 2 reads the temporary paused task; any
            // other status reads the current in-progress task.
            val downloadStatus = inputData.getInt("downloadStatus", 3)
            val tmpDBTask: IDownloadItem?
            if (downloadStatus == 2) {
                tmpDBTask = DownloadFileUtils.tmpPauseTask
            } else {
                tmpDBTask = DownloadFileUtils.currentDoingTask
            }
            val partId = inputData.getString("downloadPartId")
            // Writes of each status run side by side, so a running status (4) may come after the part has finished or
            // stopped: it is written only while the part is still the current task and still running.
            if (downloadStatus == 4 && (tmpDBTask !is IDownloadPart || tmpDBTask.partId != partId || tmpDBTask.downloadStatus != 4)) {
                return Result.success()
            }
            var task = tmpDBTask
            // Fall back to the stored part when the in-memory task is not the requested one
            if (task == null || task !is IDownloadPart || task.partId != partId) {
                task = DataPartRepository.DataPartRepositoryHolder.getInstance().findPart(partId)
            }
            // Fail when neither the in-memory task nor the repository gives a part; WorkManager does
            // not retry a failed result.
            if (task == null || task !is IDownloadPart) {
                return Result.failure()
            }
            TagLogger.info("DownloadFileUtils", "UpdateDBWork  doWork  downloadStatus = $downloadStatus   tmpDBTask = $task")

            // A queued status (3) is as late when the part has finished meanwhile (the download starts without waiting
            // for it): the finished part keeps its status.
            if (downloadStatus == 3 && task.downloadStatus == 1) {
                return Result.success()
            }

            // Set the status first, because the progress below depends on it: status 1 stores the full
            // size, others store the downloaded bytes. With size 100 and downloadedSize 40, status 1
            // stores 100 and status 2 stores 40.
            task.downloadStatus = downloadStatus
            //更新数据库中未下载部分的进度
            DataPartRepository.DataPartRepositoryHolder.getInstance().updateUtime(task.partId, if (task.downloadStatus == 1) task.size else task.downloadedSize)
            //更新数据库
            DataPartRepository.DataPartRepositoryHolder.getInstance().updateStatus(task, task.downloadStatus, true)
            //刷新状态
            DataPacketRepository.DataPacketRepositoryHolder.getInstance().refreshStatus(task.courseId, task.packetId, true)

            //下载中，变已完成状态
            val currDoingTask = DataPartRepository.DataPartRepositoryHolder.getInstance().findLatestPart()
            TagLogger.logNothing("DownloadFileUtils", "currDoingTask = $currDoingTask")
            // Packet progress, packet status and part progress are recomputed only on completion.
            // Course status is refreshed afterwards for every status, after these packet updates.
            if (task.downloadStatus == 1) {
                //刷新packet的下载数
                DataPacketRepository.DataPacketRepositoryHolder.getInstance().refreshDownloadProgress(task.courseId, task.packetId)
                //更新所有已完成的part的size
                DataPacketRepository.DataPacketRepositoryHolder.getInstance().updateStatus(task.courseId, task.packetId, 1)
                //更新所有已完成的part的size
                DataPartRepository.DataPartRepositoryHolder.getInstance().updateProgress(UserSession.getLocalUid(), task.courseId, task.packetId, task.partId, 1)
            }

            //刷新课程状态
            CourseCache.CourseCacheProvider.getInstance().refreshDownloadStatus(UserSession.getLocalUid(), task.courseId, true)

            val currDoingLesson = LessonCache.LessonCacheProvider.getInstance().getLastLesson()
            TagLogger.logNothing("DownloadFileUtils", "currDoingTask = $currDoingLesson")
            //下载中，变已完成状态
            if (task.downloadStatus == 1) {
                //刷新课程的下载数
                CourseCache.CourseCacheProvider.getInstance().refreshDownloadedSize(UserSession.getLocalUid(), task.courseId)
            }

            TagLogger.logNothing("DownloadFileUtils", "2    state = " + task.downloadStatus)
            return Result.success()
        }
    }
}

/*
 * Picks the next item to download and starts it. It first compares the cached last lesson with the
 * latest data part by ctime, then lets the task already in progress override both. If all three
 * are absent, it falls back to the user's lessons and the first data part and starts whichever was
 * added earlier. It fails when neither of those exists.
 */
package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository.DataPartRepositoryHolder
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.download.IDownloadItem
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache.LessonCacheProvider

class NextDownloadLessonWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {

    override fun doWork(): Result {
        DownloadFileUtils.refreshDownloadingCount()

        var nextLesson: IDownloadItem? = LessonCacheProvider.getInstance().lastLesson
        val lastPart = DataPartRepositoryHolder.getInstance().findLatestPart()

        // A missing lesson or part counts as time 0, so with no lesson any part whose ctime is
        // above 0 is chosen.
        val nextLessonTime = nextLesson?.ctime ?: 0L
        val nextPartTime = lastPart?.ctime ?: 0L

        // When the part's ctime is newer, the part replaces the lesson. For example, lesson 200
        // against part 100 keeps the lesson, while lesson 100 against part 200 picks the part.
        // With no part, the lesson stays.
        if (nextPartTime > nextLessonTime) {
            nextLesson = lastPart
        }
        //加入当前正在下载的任务
        val currentDoingTask = DownloadFileUtils.currentDoingTask
        // This override comes after the ctime comparison, so a task already in progress wins over
        // both cached candidates.
        if (currentDoingTask != null) {
            nextLesson = currentDoingTask
        }
        if (nextLesson != null) {
            DownloadFileUtils.startFileDownload(nextLesson)
            TagLogger.info("DownloadFileUtils", "NextCurrtDoing   $nextLesson")
            return Result.success()
        } else {
            //没有待下载的任务时，按加入时间选择下一个课程或资料
            val allDownloads =
                LessonCacheProvider.getInstance().getLessonByUid(UserSession.getLocalUid())
            var downloadItem: IDownloadItem? = allDownloads
            val firstPart = DataPartRepositoryHolder.getInstance().findFirstPart()

            // -1 marks a missing candidate and keeps it apart from a present item whose ctime is
            // 0.
            val downloadItemTime = allDownloads?.ctime ?: -1L
            val firstPartTime = firstPart?.ctime ?: -1L

            // When both are present with positive times, the earlier one starts: lesson 100
            // against part 200 starts the lesson, and on a tie the part starts.
            return if (downloadItemTime > 0L && firstPartTime > 0L) {

                if (downloadItemTime < firstPartTime) {
                    TagLogger.info(
                        "DownloadFileUtils",
                        "NextDownloadLessonWork   $downloadItem"
                    )
                    DownloadFileUtils.startFileDownload(downloadItem!!)
                    return Result.success()
                } else if (firstPartTime > 0L) {
                    TagLogger.info(
                        "DownloadFileUtils",
                        "NextDownloadPartWork   $firstPart"
                    )
                    downloadItem = firstPart
                    DownloadFileUtils.startFileDownload(downloadItem!!)
                    return Result.success()
                } else {
                    return Result.failure()
                }
            } else if (downloadItemTime == -1L &&
                firstPartTime == -1L
            ) {
                Result.failure()
            } else {
                // Here at least one candidate exists but not both with positive times; the lesson
                // is kept whenever it exists, even with a ctime of 0 or less, and the part is used
                // only when the lesson is null.
                if (downloadItem == null) {
                    downloadItem = firstPart
                }
                DownloadFileUtils.startFileDownload(downloadItem!!)
                return Result.success()
            }
        }
    }
}

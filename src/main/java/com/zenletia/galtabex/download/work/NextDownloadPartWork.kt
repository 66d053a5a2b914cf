package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository.DataPartRepositoryHolder
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.lesson.download.IDownloadItem

class NextDownloadPartWork(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // The count is refreshed (stored lessons and parts) before the next part is chosen.
        DownloadFileUtils.refreshDownloadingCount()/*更新下载数*/
        // Tries, in order, the latest part, then the first stored part, then the next part
        // waiting to resume. It fails only when all three give nothing.
        var nextPart: IDownloadItem? = DataPartRepositoryHolder.getInstance().findLatestPart()/*获取允许下载的课时*/
        if (nextPart == null) nextPart = DataPartRepositoryHolder.getInstance().findFirstPart()
        if (nextPart != null) {
            DownloadFileUtils.startFileDownload(nextPart)
            return Result.success()
        } else {
            DataPartRepositoryHolder.getInstance().dao.getNextPartToResume(UserSession.getLocalUid())?.let {
                TagLogger.debug("aaa", "NextDownloadPartWork   " + it.toString())
                DownloadFileUtils.startFileDownload(it)
                return Result.success()
            }
        }
        return Result.failure()
    }
}

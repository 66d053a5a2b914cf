package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galtabex.library.base.color.TagLogger
import com.zenletia.galtabex.controller.DownloadPartController
import com.zenletia.galtabex.dataPacket.db.IPartDbModel

class NextDownloadPartWork(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // The count is updated from all stored parts before the next part is chosen.
        DownloadPartController.controller.updatePartCount(IPartDbModel.Factory.create().parts.size)/*更新下载数*/
        // Tries, in order, the controller's next part, then the first stored part, then
        // fetchDataPart. It fails only when all three give nothing.
        var nextPart = DownloadPartController.controller.nextPart()/*获取允许下载的课时*/
        if (nextPart == null) nextPart = IPartDbModel.Factory.create().fetchFirstPart()
        if (nextPart != null) {
            DownloadPartController.controller.downloadPart(nextPart)
            return Result.success()
        } else {
            IPartDbModel.Factory.create().fetchDataPart()?.let {
                TagLogger.debug("aaa", "NextDownloadPartWork   " + it.toString())
                DownloadPartController.controller.downloadPart(it)
                return Result.success()
            }
        }
        return Result.failure()
    }
}

package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galtabex.library.base.color.TagLogger
import com.zenletia.galtabex.dataPacket.db.IPacketDbModel
import com.zenletia.galtabex.dataPacket.db.IPartDbModel

class PauseAllPartWork(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // Reads pauseAll on both the part and packet models only to log them. The work always
        // reports success.
        TagLogger.info("IDownloadTaskAdapter", "IPartDbModel.Factory.create().pauseAll =${IPartDbModel.Factory.create().pauseAll}    " +
                "      IPacketDbModel.Factory.create().pauseAll =${IPacketDbModel.Factory.create().pauseAll}")
        return Result.success()
    }
}

/*
 * Background work that pauses every stored part and then every stored packet. It writes both
 * pauseAll results into one info log line and always reports success.
 */
package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galtabex.library.base.color.TagLogger
import com.zenletia.galtabex.dataPacket.packet.db.DataPacketRepository.DataPacketRepositoryHolder
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository.DataPartRepositoryHolder

class PauseAllPartWork(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // Both pauseAll calls run while the string is built, parts before packets. Their return
        // values are used only in this log.
        TagLogger.info("IDownloadTaskAdapter", "parts pauseAll =${DataPartRepositoryHolder.getInstance().pauseAll()}    " +
                "      packets pauseAll =${DataPacketRepositoryHolder.getInstance().pauseAll()}")
        return Result.success()
    }
}

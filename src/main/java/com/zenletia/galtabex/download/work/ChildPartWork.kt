/*
 * Worker that stores the child data parts of a data packet, taking the parent packet and the part
 * list from WorkerDataTransferPool under the "transfer_key" input. Each part gets status 3 and is
 * added against the packet, and then the downloading count is refreshed. A missing packet or a
 * missing list fails the work.
 */
package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galtabex.library.base.color.TagLogger
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository.DataPartRepositoryHolder
import com.zenletia.galtabex.download.DownloadFileUtils
import com.zenletia.galtabex.download.WorkerDataTransferPool
import com.zenletia.galtabex.lesson.db.DataPacketDb
import com.zenletia.galtabex.lesson.db.DataPartDb

class ChildPartWork(appContext: Context, private val workerParameters: WorkerParameters) :
    Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        val key = workerParameters.inputData.getString("transfer_key")
        val poll = WorkerDataTransferPool.getData(key)
        val dataPacket = poll?.parent as? DataPacketDb
        val data = poll?.childList as? ArrayList<DataPartDb>
        return if (dataPacket != null && data != null) {
            // Each part is added in its own call and the return of addPart is not checked, so
            // success is reported whatever it returns.
            data.forEach {
                it.downloadStatus = 3
                DataPartRepositoryHolder.getInstance().addPart(dataPacket, it)
            }
            DownloadFileUtils.refreshDownloadingCount()
            TagLogger.info("DownloadFileUtils", "add part success")
            Result.success()
        } else {
            Result.failure()
        }
    }
}

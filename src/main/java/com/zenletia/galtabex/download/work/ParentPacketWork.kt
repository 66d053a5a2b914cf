/*
 * Worker that saves a data packet and its course. It reads the pooled entry under the
 * "transfer_key" input, writes the course to the course cache for the local user, then inserts the
 * packet, logging and returning success only when insert returns a value above 0.
 */
package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.dataPacket.packet.db.DataPacketRepository.DataPacketRepositoryHolder
import com.zenletia.galtabex.download.WorkerDataTransferPool
import com.zenletia.galtabex.lesson.db.DataPacketDb
import com.zenletia.galtabex.lesson.lessondetail.cache.CourseCache.CourseCacheProvider

class ParentPacketWork(appContext: Context, private val workerParameters: WorkerParameters) :
    Worker(appContext, workerParameters) {

    override fun doWork(): Result {
        val key = workerParameters.inputData.getString("transfer_key")
        val poll = WorkerDataTransferPool.getData(key)
        val dataPacket = poll?.parent as? DataPacketDb
        return if (dataPacket != null) {
            // poll cannot be null here because dataPacket came from it; the result of the course
            // write is ignored, so the outcome depends only on the packet insert.
            CourseCacheProvider.getInstance().addOrUpdateCourse(UserSession.getLocalUid(), poll!!.course)
            val result = DataPacketRepositoryHolder.getInstance().insert(dataPacket)
            TagLogger.info(
                "DownloadFileUtils", "add packet ${if (result > 0L) {
                    "success"
                } else "failed"}"
            )
            if (result > 0L) {
                Result.success()
            } else {
                Result.failure()
            }
        } else {
            Result.failure()
        }
    }
}

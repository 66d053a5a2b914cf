/*
 * Background job that pauses all lesson and course downloads of the local user, resets paused
 * parts and stops all packets, then reports success.
 */
package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.dataPacket.packet.db.DataPacketRepository
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository
import com.zenletia.galtabex.lesson.lessondetail.cache.CourseCache
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache

class StartAllLessonWork(appContext: Context, workerParams: WorkerParameters) :
        Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // Both caches are keyed by the local uid, fetched again for each call, while the part and
        // packet repositories take no user.
        LessonCache.LessonCacheProvider.getInstance().pauseAllLessons(UserSession.getLocalUid())
        CourseCache.CourseCacheProvider.getInstance().pauseAll(UserSession.getLocalUid())
        DataPartRepository.DataPartRepositoryHolder.getInstance().resetPausedParts()
        DataPacketRepository.DataPacketRepositoryHolder.getInstance().stopAll()
        // Success is returned on every path.
        return Result.success()
    }
}

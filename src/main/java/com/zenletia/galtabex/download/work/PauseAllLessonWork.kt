/*
 * Worker that calls the pause operations on lessons and courses for the local user and then on all
 * data parts and data packets, in that order, and always reports success.
 */
package com.zenletia.galtabex.download.work

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.dataPacket.packet.db.DataPacketRepository.DataPacketRepositoryHolder
import com.zenletia.galtabex.dataPacket.packet.db.DataPartRepository.DataPartRepositoryHolder
import com.zenletia.galtabex.lesson.lessondetail.cache.CourseCache.CourseCacheProvider
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache.LessonCacheProvider

class PauseAllLessonWork(appContext: Context, workerParams: WorkerParameters) :
    Worker(appContext, workerParams) {
    override fun doWork(): Result {
        // The uid is read separately for each of these two calls, while parts and packets are
        // paused through calls that take no uid.
        LessonCacheProvider.getInstance().pauseLessons(UserSession.getLocalUid())
        CourseCacheProvider.getInstance().pauseCourses(UserSession.getLocalUid())
        DataPartRepositoryHolder.getInstance().pauseAll()
        DataPacketRepositoryHolder.getInstance().pauseAll()
        return Result.success()
    }
}

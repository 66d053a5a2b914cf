/*
 * Each subscription reads the current user's cached courses, indexes them by course id string,
 * emits that map once and completes.
 */
package com.zenletia.galtabex.lesson.download.manager.lesson

import com.zenletia.common.handler.UserSession
import com.zenletia.galtabex.lesson.db.CourseDb
import com.zenletia.galtabex.lesson.lessondetail.cache.CourseCacheDao
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

object CourseDbMapSource : ObservableOnSubscribe<HashMap<String, CourseDb>> {

    override fun subscribe(e: ObservableEmitter<HashMap<String, CourseDb>>) {
        val map = HashMap<String, CourseDb>()
        val list = CourseCacheDao.getInstance().getCoursesByUid(UserSession.getLocalUid())
        for (item in list) {
            // If two rows share a course id, the later row wins; string keys let lesson course ids
            // be looked up directly.
            map[item.courseId.toString()] = item
        }
        e.onNext(map)
        e.onComplete()
    }
}

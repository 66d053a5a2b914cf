/*
 * Room DAO for lesson_cache, the per-user table of lesson download rows, each with lessonId,
 * courseId, lessonUrl, a downloadStatus code and timestamps. Rows are written with
 * replace-on-conflict from one object, a List or any Collection. downloadStatus changes through
 * updateLessonDownloadStatus, which matches on lessonUrl and stamps utime. Reads select by status
 * code (1, 2, 3, 4 or anything but 1), by course or course list, or by _id. Every query, update
 * and delete except the two keyed on _id filters on localUid.
 */
package com.zenletia.galtabex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Delete
import com.zenletia.galtabex.lesson.db.LessonDb

/**
 * 小课件
 */
@Dao
interface LessonCacheDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLesson(lesson: LessonDb)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLessonList(lessons: List<LessonDb>)

    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `downloadStatus` = 3 ORDER BY `ctime` LIMIT 1")
    fun getNextPendingLesson(uid: Long): LessonDb?

    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `lessonId` = :lessonId")
    fun getLessons(uid: Long, lessonId: String): List<LessonDb>

    /**
     * When several rows share the lessonId, LIMIT 1 returns one of them in no set order, whereas
     * getLessons returns all of them.
     */
    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `lessonId` = :lessonId LIMIT 1")
    fun getLesson(uid: Long, lessonId: String?): LessonDb?

    @Query("SELECT count(*) FROM `lesson_cache` WHERE `localUid` = :uid AND `downloadStatus` = :downloadStatus")
    fun countLessonsByStatus(uid: Long, downloadStatus: Int): Int

    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `downloadStatus` = :downloadStatus")
    fun getLessonsByStatus(uid: Long, downloadStatus: Int): List<LessonDb>

    @Query("UPDATE `lesson_cache` SET `lessonPosition` = :position WHERE `localUid` = :uid AND `lessonId` = :lessonId")
    fun updateLessonPosition(uid: Long, lessonId: Int, position: Int)

    /**
     * Keyed by _id alone, with no localUid filter.
     */
    @Query("update `lesson_cache` SET `unread` = :unread WHERE `_id` = :id")
    fun updateLessonUnreadById(id: Long, unread: Int)

    @Query("UPDATE `lesson_cache` SET `downloadedSize` = :size WHERE `localUid` = :uid AND `lessonId` = :lessonId")
    fun updateLessonDownloadedSize(uid: Long, lessonId: String?, size: Long)

    /**
     * Matches on lessonUrl, so every row of that user with the url gets the new status and utime.
     */
    @Query("update `lesson_cache` SET `downloadStatus` = :status,`utime` = :utime WHERE `localUid` = :uid AND `lessonUrl` = :url")
    fun updateLessonDownloadStatus(uid: Long, url: String, status: Int, utime: Long)

    /**
     * Descending utime, then _index, so the status 4 row updated latest is returned.
     */
    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `downloadStatus` = 4 ORDER BY `utime` DESC,`_index` LIMIT 1")
    fun getLatestFinishedLesson(uid: Long): LessonDb?

    @Query("DELETE FROM `lesson_cache` WHERE `localUid` = :uid AND `courseId` = :courseId")
    fun deleteLessonsOfCourse(uid: Long, courseId: String?)

    /**
     * The two string pieces join as AND followed by spaces before downloadStatus, and those spaces
     * keep the SQL valid; rows come newest utime first.
     */
    @Query(
        "SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `courseId` = :courseId AND" +
                "  `downloadStatus` = 1 ORDER BY `utime` DESC"
    )
    fun getFinishedLessonsOfCourse(uid: Long, courseId: String?): List<LessonDb>

    /**
     * SQLite accepts == as equality. With no LIMIT here, Room returns the first row of the result
     * when more than one matches.
     */
    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `lessonId` = :lessonId  AND `downloadStatus` == 1")
    fun getFinishedLesson(uid: Long, lessonId: String?): LessonDb?

    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `downloadStatus` != 1 ORDER BY `ctime`")
    fun getUnfinishedLessons(uid: Long): List<LessonDb>

    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid")
    fun getAllLessons(uid: Long): List<LessonDb>

    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `downloadStatus` = 2 ORDER BY `utime`")
    fun getPausedLessons(uid: Long): List<LessonDb>

    @Query("DELETE FROM `lesson_cache` WHERE `localUid` = :uid AND `courseId` = :courseId AND `lessonId` IN (:lessonIds)")
    fun deleteLessonsByIds(uid: Long, courseId: String, lessonIds: Array<String>)

    /**
     * Performs the same replace-on-conflict write as insertLessonList but accepts any Collection,
     * such as a Set.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLessonCollection(lessons: Collection<LessonDb>)

    /**
     * Room expands courseIds into an IN list with one bound value per element.
     */
    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `courseId` IN (:courseIds)")
    fun getLessonsOfCourses(uid: Long, courseIds: List<String>): List<LessonDb>

    @Query("DELETE FROM `lesson_cache` WHERE `localUid` = :uid")
    fun deleteAllLessons(uid: Long)

    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `downloadStatus` = 1 AND `courseId` IN (:courseIds)")
    fun getDownloadedLessonsByCourses(uid: Long, courseIds: List<String>): List<LessonDb>

    @Query("SELECT * FROM `lesson_cache` WHERE `_id` = :id")
    fun getLessonById(id: Long): LessonDb?

    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `downloadStatus` != 1")
    fun getUnfinishedLesson(uid: Long): LessonDb?

    @Query("SELECT * FROM `lesson_cache` WHERE `localUid` = :uid AND `courseId` = :courseId ORDER BY `ctime`,`_index`,`utime`")
    fun getLessonsOfCourseOrdered(uid: Long, courseId: String): List<LessonDb>
}

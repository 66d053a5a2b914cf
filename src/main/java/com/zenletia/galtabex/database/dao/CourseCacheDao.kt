/*
 * Room DAO for course_cache in which every query and delete is limited to one localUid. Courses
 * are written with replace-on-conflict, then read back singly, counted, or listed newest ctime
 * first.
 */
package com.zenletia.galtabex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenletia.galtabex.lesson.db.CourseDb

@Dao
interface CourseCacheDao {
    @Query(
        "SELECT * FROM `course_cache` WHERE localUid = :uid AND `courseId` = :courseId LIMIT 1"
    )
    fun getCourse(uid: Long, courseId: String): CourseDb?

    @Query(
        "SELECT count(*) FROM `course_cache` WHERE localUid = :uid AND `courseId` = :courseId"
    )
    /**
     * A result above zero means at least one cached row exists for that uid and courseId pair.
     */
    fun countCourse(uid: Long, courseId: Int): Int

    /**
     * REPLACE makes SQLite delete any row that clashes on a unique or primary key and then insert
     * this one, so caching a course again overwrites its row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCourse(course: CourseDb)

    @Query(
        "SELECT * FROM `course_cache` WHERE localUid = :uid ORDER BY `ctime` DESC"
    )
    fun getCourses(uid: Long): List<CourseDb>

    @Query(
        "SELECT * FROM `course_cache` WHERE localUid = :uid AND `downloadedCount` > 0 ORDER BY `ctime` DESC"
    )
    fun getDownloadedCourses(uid: Long): List<CourseDb>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCourses(courses: List<CourseDb>)

    @Query(
        "DELETE FROM `course_cache` WHERE `localUid` = :uid"
    )
    fun deleteAllCourses(uid: Long)


    //查询当前localUid下,不在downloadStatus下的course
    @Query("SELECT * FROM `course_cache` WHERE localUid =:uid AND `downloadStatus` != :state")
    fun getCoursesNotInState(uid: Long, state: Int): List<CourseDb>
}

/*
 * Room entity for lesson_record whose composite key matches the table Migration15to16 rebuilds, so
 * each user, course and lesson pair holds one row.
 */
package com.zenletia.galtabex.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "lesson_record", primaryKeys = ["localUid", "courseId", "lessonId"])
data class LessonRecord(
    @ColumnInfo(name = "localUid")
    var localUid: Long = 0,
    @ColumnInfo(name = "courseId")
    var courseId: String = "",
    @ColumnInfo(name = "lessonId")
    var lessonId: String = "",
    @ColumnInfo(name = "ctime")
    var ctime: Long = 0
)

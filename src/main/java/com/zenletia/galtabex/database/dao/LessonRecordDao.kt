/*
 * Room DAO for lesson_record: records are written singly or in bulk with replace-on-conflict and
 * read back as the full list for one localUid, in no specified order.
 */
package com.zenletia.galtabex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenletia.galtabex.database.entity.LessonRecord

@Dao
interface LessonRecordDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLessonRecord(record: LessonRecord)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertLessonRecords(records: List<LessonRecord>)

    @Query("SELECT * FROM `lesson_record` WHERE `localUid` = :uid")
    fun getLessonRecords(uid: Long): List<LessonRecord>
}

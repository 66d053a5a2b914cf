/*
 * Room DAO for data_part, which holds per-user file rows grouped by courseId and packetId. Rows
 * enter through replace-on-conflict inserts and change downloadStatus through
 * updatePartDownloadStatus, which matches on url and stamps utime. Single-row reads choose the
 * next row by status and ordering, and bulk deletes clear one packet, an id list or all of a
 * user's rows.
 */
package com.zenletia.galtabex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenletia.galtabex.lesson.db.DataPartDb

/**
 * 课程文件
 */
@Dao
interface DataPartDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPart(part: DataPartDb): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertParts(parts: List<DataPartDb>)

    /**
     * Higher weight comes first, and among equal weights the earliest utime leads: two rows of
     * weight 5 with utimes 200 and 100 come back with the utime 100 row first.
     */
    @Query("SELECT * FROM  `data_part` WHERE `localUid` = :uid AND `downloadStatus` = :state ORDER BY `weight` DESC,`utime` ASC")
    fun getPartsByStatus(uid: Long, state: Int): List<DataPartDb>

    @Query("SELECT * FROM `data_part` WHERE `localUid` = :uid AND `partId` = :partId LIMIT 1")
    fun getPart(uid: Long, partId: String?): DataPartDb?

    @Query("SELECT * FROM  `data_part` WHERE `localUid` = :uid AND `packetId` = :packetId AND `courseId` = :courseId AND `downloadStatus` = 1 ORDER BY `utime` DESC")
    fun getDownloadedPartsInPacket(uid: Long, packetId: String?, courseId: String?): List<DataPartDb>

    /**
     * Returns the number of changed rows. Because the match is on url, every part of that user
     * that shares the url gets the same status and utime, and 0 means no row had that url.
     */
    @Query("UPDATE `data_part` SET `downloadStatus` = :state , `utime` = :utime WHERE `localUid` = :uid AND `url` = :url")
    fun updatePartDownloadStatus(uid: Long, url: String?, state: Int, utime: Long): Int

    @Query("UPDATE `data_part` SET `courseId` = :courseId  WHERE `localUid` = :uid AND `partId` = :partId")
    fun updatePartCourseId(uid: Long, courseId: String?, partId: String?): Int

    /**
     * Finds the row by its old partId and rewrites partId, packetId and courseId in one statement,
     * returning the count of changed rows.
     */
    @Query("UPDATE `data_part` SET `courseId` = :courseId , `partId` = :newPartId, `packetId` = :newPacketId WHERE `localUid` = :uid AND `partId` = :partId")
    fun updatePartCourseAndId(
        uid: Long,
        courseId: String?,
        newPartId: String?,
        newPacketId: String?,
        partId: String?
    ): Int

    @Query("SELECT count(*) FROM `data_part` WHERE `localUid` = :uid AND `downloadStatus` = :state")
    fun countPartsByStatus(uid: Long, state: Int): Int

    @Query("UPDATE `data_part` SET `downloadedSize` = :downloadSize WHERE `localUid` = :uid AND `partId` = :partId")
    fun updatePartDownloadedSize(uid: Long, partId: String?, downloadSize: Long)

    @Query("UPDATE `data_part` SET `unread` = :unread WHERE `localUid` = :uid AND `partId` = :partId AND `courseId` = :courseId AND `packetId` = :packetId")
    fun updatePartUnread(uid: Long, partId: String, courseId: String, packetId: String?, unread: Int)

    @Query("SELECT * FROM `data_part` WHERE `localUid` = :uid AND `downloadStatus` != 1 ORDER BY `ctime`")
    fun getUnfinishedParts(uid: Long): List<DataPartDb>

    @Query("DELETE FROM `data_part` WHERE `localUid` = :uid AND `courseId` = :courseId AND `packetId` = :packetId")
    fun deletePartsOfPacket(uid: Long, courseId: String?, packetId: String?)

    /**
     * Room expands partIds into one bound value per element, and a row is deleted only when
     * course, packet and id all match.
     */
    @Query("DELETE FROM `data_part` WHERE `localUid` = :uid AND `courseId` = :courseId AND `packetId` = :packetId AND `partId` IN (:partIds)")
    fun deletePartsByIds(uid: Long, courseId: String?, packetId: String?, partIds: Array<String>?)

    /**
     * Works like deletePartsByIds but has no courseId filter, so matching ids in that packet are
     * deleted whatever course they carry.
     */
    @Query("DELETE FROM `data_part` WHERE `localUid` = :uid AND `packetId` = :packetId AND `partId` IN (:partIds)")
    fun deletePartsInPacket(uid: Long, packetId: String?, partIds: Array<String>?)

    @Query("SELECT * FROM  `data_part` WHERE `localUid` = :uid AND `downloadStatus` = 4 ORDER BY `weight` DESC,`atime` DESC LIMIT 1")
    fun getLatestFinishedPart(uid: Long): DataPartDb?

    @Query("SELECT * FROM `data_part` WHERE `localUid` = :uid AND `packetId` = :packetId AND `courseId` = :courseId")
    fun getPartsOfPacket(uid: Long, packetId: String?, courseId: String?): List<DataPartDb>

    @Query("SELECT * FROM `data_part` WHERE `localUid` = :uid AND `courseId` = :courseId")
    fun getPartsOfCourse(uid: Long, courseId: String?): List<DataPartDb>

    @Query("DELETE FROM `data_part` WHERE `localUid` = :uid")
    fun deleteAllParts(uid: Long)

    @Query("SELECT * FROM  `data_part` WHERE `localUid` = :uid AND `downloadStatus` = 3 ORDER BY `atime` LIMIT 1")
    fun getNextPartToResume(uid: Long): DataPartDb?


    @Query("SELECT * FROM `data_part` WHERE `localUid` = :uid AND `courseId` = :courseId  AND `downloadStatus` = 1")
    fun getDownloadingPartsOfCourse(uid: Long, courseId: String?): List<DataPartDb>
}

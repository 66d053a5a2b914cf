/*
 * Room DAO over data_packet, where packets are inserted with replace-on-conflict, fetched by id or
 * by course, and have their course, id, unread flag or state rewritten in place. Every query,
 * update and delete filters on localUid. Several updates match on packetId, so a packet renamed
 * through updatePacketIdAndCourseId must afterwards be addressed by its new id.
 */
package com.zenletia.galtabex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenletia.galtabex.lesson.db.DataPacketDb

/**
 * 数据包
 */
@Dao
interface DataPacketDao {
    /**
     * Returns the SQLite rowid of the written row; on a key clash the old row is deleted first, so
     * the rowid can differ from the old one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPacket(packet: DataPacketDb): Long

    @Query("select * from `data_packet` where `localUid` = :uid and `packetId` = :packetId limit 1")
    fun getPacket(
        uid: Long,
        packetId: String?
    ): DataPacketDb?

    @Query("select * from `data_packet` where `localUid` = :uid and `courseId` = :courseId and `packetId` <> -1 and `downloadedCount` > 0 order by `ctime` desc")
    fun getPacketsByCourse(
        courseId: String,
        uid: Long
    ): List<DataPacketDb>

    @Query(
        "DELETE FROM `data_packet` WHERE `localUid` = :uid"
    )
    fun deleteAllPackets(uid: Long)

    /**
     * Sets state on every packet the user has, not on a single packet.
     */
    @Query("update `data_packet` set `state` = :state where `localUid` = :uid")
    fun updatePacketState(uid: Long, state: Int)

    @Query("update `data_packet` SET `courseId` = :courseId WHERE `packetId` = :packetId AND `localUid` = :localUid")
    fun updatePacketCourseId(localUid: Long, packetId: String, courseId: String?)

    @Query("update `data_packet` SET `unread` = :unread WHERE `courseId` = :courseId AND `packetId` = :packetId AND `localUid` = :localUid")
    fun updatePacketUnread(localUid: Long, courseId: String, packetId: String?, unread: Int)

    /**
     * Matches on oldPacketId only, so every row of the user with that id gets the new id and moves
     * to the given course.
     */
    @Query("update `data_packet` SET `packetId` = :newPacketId, `courseId` = :courseId WHERE `packetId` = :oldPacketId AND `localUid` = :localUid")
    fun updatePacketIdAndCourseId(localUid: Long, oldPacketId: String, newPacketId: String, courseId: String)


    @Query("select * from `data_packet` where `localUid` = :uid")
    fun getAllPackets(uid: Long): List<DataPacketDb>

    @Query("delete from  `data_packet` where `localUid` = :uid and packetId = :packetId")
    fun deletePacket(uid: Long, packetId: String?): Unit

    @Query("delete from  `data_packet` where `localUid` = :uid and `courseId` = :courseId and `packetId` = :packetId")
    fun deletePacketInCourse(uid: Long, courseId: String?, packetId: String?): Unit
}

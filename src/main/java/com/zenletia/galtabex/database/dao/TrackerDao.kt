/*
 * Room DAO for app_tracker rows, which move through the dataStatus values held in the companion.
 * getUnUploadCount counts status 1 and deleteAllUploaded removes status 3, both written into their
 * queries directly. Batches are read by status, optionally capped by count, and their _id values
 * are passed to updateDataStatus or deleteUploaded.
 */
package com.zenletia.galtabex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenletia.galtabex.database.entity.TrackerDb

@Dao
interface TrackerDao {
    companion object {
        val STATUS_NOT_UPLOADED = 1//本地，未上传
        val STATUS_PENDING = 2
        val STATUS_UPLOADED = 3
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertTracker(data: TrackerDb)

    @Query("select * from `app_tracker` where `dataStatus` = :dataStatus")
    fun getAllData(dataStatus: Int): List<TrackerDb>

    @Query("select * from `app_tracker` where `dataStatus` = :dataStatus order by `_id` DESC")
    fun getAllDataDESC(dataStatus: Int): List<TrackerDb>

    /**
     * There is no ORDER BY, so SQLite decides which rows fall within the count; a negative count
     * returns every row.
     */
    @Query("select * from `app_tracker` where `dataStatus` = :dataStatus limit :count")
    fun getAllDataWithCount(dataStatus: Int, count: Int): List<TrackerDb>

    @Query("select count(*) from `app_tracker` where `dataStatus` = 1")
    fun getUnUploadCount(): Int

    /**
     * Returns the number of rows whose status changed.
     */
    @Query("update app_tracker set dataStatus=:dataStatus where _id in (:ids)")
    fun updateDataStatus(dataStatus: Int, ids: LongArray): Int

    @Query("delete from `app_tracker` where `dataStatus` = 3")
    fun deleteAllUploaded(): Int

    @Query("delete from `app_tracker` where _id in (:ids)")
    fun deleteUploaded(ids: LongArray): Int
}

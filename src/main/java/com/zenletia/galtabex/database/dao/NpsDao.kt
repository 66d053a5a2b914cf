/*
 * Room DAO that caches Nps rows keyed by phoneNumber and lessonId. countNps tells whether a row
 * exists for that pair, and getUnsentNps returns that phone's rows whose status is 0.
 */
package com.zenletia.galtabex.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.zenletia.galtabex.nps.bean.Nps

/**
 * 缓存nps数据库的Dao
 */
@Dao
interface NpsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNps(nps: Nps)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertNpsList(npsList: List<Nps>)

    @Query("SELECT count(*) FROM `nps` WHERE `phoneNumber` = :phone AND `lessonId` =:lessonId")
    fun countNps(phone: String, lessonId: String): Int

    @Query("SELECT * FROM `nps` WHERE `status` = 0 AND `phoneNumber` = :phone")
    fun getUnsentNps(phone: String): List<Nps>
}

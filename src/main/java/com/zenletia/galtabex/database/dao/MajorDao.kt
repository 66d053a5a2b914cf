/*
 * Room DAO that finds major rows whose name contains the given text, delivered once through an
 * RxJava Single.
 */
package com.zenletia.galtabex.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zenletia.galtabex.database.entity.Major
import io.reactivex.Single

@Dao
interface MajorDao {
    @Query("SELECT * FROM `major` WHERE `name` LIKE '%' || :name || '%'")
    fun searchMajors(name: String): Single<List<Major>>
}

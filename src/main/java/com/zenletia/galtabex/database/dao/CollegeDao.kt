/*
 * Room DAO that finds college rows whose name contains the given text, delivered once through an
 * RxJava Single.
 */
package com.zenletia.galtabex.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.zenletia.galtabex.database.entity.College
import io.reactivex.Single

@Dao
interface CollegeDao {
    @Query("SELECT * FROM `college` WHERE `name` LIKE '%' || :name || '%'")
    fun searchColleges(name: String): Single<List<College>>
}

/*
 * Room entity for app_tracker rows, each pairing a data string with a dataStatus string.
 */
package com.zenletia.galtabex.database.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "app_tracker")
class TrackerDb(
        @PrimaryKey(autoGenerate = true)
        @ColumnInfo(name = "_id")
        val trackerId: Long,
        @ColumnInfo(name = "dataStatus")
        var dataStatus: String,
        @ColumnInfo(name = "data")
        var data: String
) {

    /**
     * Uses the _id column name rather than the property name.
     */
    override fun toString(): String {
        return "TrackerDb(_id=$trackerId, dataStatus='$dataStatus', data='$data')"
    }
}

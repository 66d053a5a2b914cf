/*
 * Room entity for the data_packet table, with at most one row per localUid and packetId pair. It
 * also serves as a selectable list item through CheckAbleItem, using an unstored checked flag.
 * toMaterial copies its stored fields into a Material, and Serializable lets the row be passed as
 * a whole object.
 */
package com.zenletia.galtabex.lesson.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.zenletia.galtabex.common.ui.CheckAbleItem
import com.zenletia.galtabex.dataPacket.packet.cache.bean.Material
import java.io.Serializable

/**
 * The unique index makes a second insert with the same localUid and packetId pair conflict with
 * the existing row.
 */
@Entity(
    tableName = "data_packet",
    indices = [Index(value = ["localUid", "packetId"],unique = true,name = "data_packet_uni_uid_packetId")]
)
class DataPacketDb : CheckAbleItem, Serializable {
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate= true)
    var id = 0L

    @ColumnInfo(name = "localUid")
    var localuid = 0L

    /**
     * packetId is a String in Kotlin, but the column has INTEGER affinity, and
     * StringLongTypeConverter converts between the two.
     */
    @ColumnInfo(name = "packetId",
            typeAffinity = ColumnInfo.INTEGER)
    @TypeConverters(StringLongTypeConverter::class)
    var packetId: String? = null

    @ColumnInfo(name = "name")
    var name: String? = null

    @ColumnInfo(name = "intro")
    var intro: String? = null

    @ColumnInfo(name = "type")
    var type: Int? = null

    @ColumnInfo(name = "state")
    var state: Int? = null

    @ColumnInfo(name = "weight")
    var weight: Int? = null

    @ColumnInfo(name = "ctime")
    var ctime = 0L

    @ColumnInfo(name = "utime")
    var utime = 0L

    @ColumnInfo(name = "downloadStatus")
    var downloadStatus: Int? = null

    @ColumnInfo(name = "downloadedCount")
    var downloadedCount: Int? = null

    @ColumnInfo(name = "downloadedSize")
    var downloadedSize = 0L

    @ColumnInfo(name = "courseId")
    var courseId: String? = null

    @ColumnInfo(name = "unread")
    var unread : Int?=0

    /**
     * localuid, courseId, unread and the checked flag are left out of this text.
     */
    override fun toString(): String {
        return "DataPacketDb{" +
                "id=" + id +
                ", packetId=" + packetId +
                ", name='" + name + '\'' +
                ", intro='" + intro + '\'' +
                ", type=" + type +
                ", state=" + state +
                ", weight=" + weight +
                ", ctime=" + ctime +
                ", utime=" + utime +
                ", downloadStatus=" + downloadStatus +
                ", downloadedCount=" + downloadedCount +
                ", downloadedSize=" + downloadedSize +
                '}'
    }

    /**
     * Not a column, so a row read from the table starts with its initializer, false.
     */
    @Ignore
    var isChecked: Boolean? = false
    override fun canSelect(): Boolean {
        return true
    }

    /**
     * A null flag counts as unchecked.
     */
    override fun isChecked(): Boolean {
        return isChecked ?: false
    }

    override fun setChecked(checked: Boolean) {
        isChecked = checked
    }

    /**
     * Arguments are positional, and Material fields this entity does not hold get null.
     */
    fun toMaterial():Material{
        return Material(packetId,null,name,null,1,null,null,
            weight,courseId,null,downloadStatus,null,downloadedSize,null,
            unread,ctime
        )
    }
    companion object {
        const val serialVersionUID = 536871008L
    }
}

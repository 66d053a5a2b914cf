/*
 * Describes one row of the Room table follow_star, with channelId, an Int type and String content;
 * localUid and msgId together form the primary key, so each pair has at most one row.
 */
package com.zenletia.galtabex.hole.star

import androidx.room.ColumnInfo
import androidx.room.Entity

@Entity(tableName = "follow_star", primaryKeys = ["localUid","msgId"])
class FollowStarDb{
    @ColumnInfo(name = "msgId")
    var msgId: Long = 0

    @ColumnInfo(name = "localUid")
    var localUid: Long = 0

    @ColumnInfo(name = "channelId")
    var channelId: Long = 0

    @ColumnInfo(name = "type")
    var type: Int = 0

    @ColumnInfo(name = "content")
    var content: String = ""
}

package com.zenletia.galtabex.dataPacket.packet.cache.bean

import com.zenletia.galtabex.common.ui.CheckAbleItem
import com.zenletia.galtabex.lesson.db.DataPacketDb
import com.zenletia.galtabex.lesson.db.DataPartDb

/**
 * One entry of a course's data: a packet (type 1, a folder) or a part (type 2, a file), as
 * DataPacketDb.toMaterial and DataPartDb.toMaterial build it. The three slots they both leave null
 * are named by neither caller. Picked on the downloaded course's 已下载资料 in manage mode, it keeps
 * the pick in its checked slot.
 */
class Material(
    var id: String?,
    var md5: String?,
    var name: String?,
    var size: Long?,
    var type: Int,
    var slot6: Any?,
    var url: String?,
    var weight: Int?,
    var courseId: String?,
    var slot10: Any?,
    var downloadStatus: Int?,
    var slot12: Any?,
    var downloadedSize: Long,
    var checked: Boolean?,
    var unread: Int?,
    var ctime: Long
) : CheckAbleItem {
    override fun isChecked() = checked == true
    override fun setChecked(checked: Boolean) { this.checked = checked }
    override fun canSelect() = true

    /** The course type the material list response names, set on each of its packets. */
    var courseType: String? = null

    /** The packet a part (type 2) is listed under. */
    var folder: Material? = null

    /** A packet (type 1) as its database row. */
    fun toPacketDb(): DataPacketDb = DataPacketDb().also {
        it.packetId = id
        it.name = name
        it.weight = weight
        it.courseId = courseId
        it.downloadStatus = downloadStatus
        it.downloadedSize = downloadedSize
        it.unread = unread
        it.ctime = ctime
    }

    /** A part (type 2) as its database row; null for a packet. */
    fun toPartDb(): DataPartDb? = if (type != 2) null else DataPartDb().also {
        it.partId = id
        it.packetId = folder?.id
        it.courseId = courseId
        it.name = name
        it.md5 = md5
        it.size = size ?: 0
        it.url = url
        it.weight = weight
        it.downloadStatus = downloadStatus ?: 0
        it.downloadedSize = downloadedSize
        it.unread = unread
        it.ctime = ctime
    }
}

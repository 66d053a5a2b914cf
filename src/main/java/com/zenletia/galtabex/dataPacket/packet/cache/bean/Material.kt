package com.zenletia.galtabex.dataPacket.packet.cache.bean

/**
 * One entry of a course's data: a packet (type 1, a folder) or a part (type 2, a file), as
 * DataPacketDb.toMaterial and DataPartDb.toMaterial build it. The three slots they both leave null
 * are named by neither caller.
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
)

package com.zenletia.galtabex.dataPacket.packet.cache.bean

/**
 * A course's material list as the material list request returns it.
 */
class DataPacketBean(
    var courseId: String?,
    var courseType: String?,
    var materials: List<Material>?
)

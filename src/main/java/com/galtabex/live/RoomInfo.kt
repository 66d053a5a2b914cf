package com.galtabex.live

import com.galtabex.live.model.livedomain.datasource.SourceType
import com.galtabex.live.model.proto.message.User

/**
 * 加入房间返回数据
 */
data class RoomInfo(
    var sourceType: SourceType,
    var teacherOnline: Boolean,
    var discussGAG: Boolean,
    var users: List<User>

)

package com.galtabex.discuss.common.bean

import com.galtabex.live.discuss.packet.RoleType
import java.io.File

/**
 * Who takes part in a room's discussion (DiscussManager.init): the user, the room and class, the
 * signed timestamp for the chat server, and the lesson's discussion file when it was downloaded.
 */
data class DiscussBean(
    val role: RoleType,
    val userId: String,
    val userName: String,
    val roomId: String,
    val classId: Int,
    val className: String,
    val ts: Long,
    val sign: String,
    val discussFile: File?
)

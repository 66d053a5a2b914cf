package com.galtabex.discuss.common.bean

/**
 * One discussion message as shown in the classroom: who sent it (uid, userName, role), its text or
 * rich text, when it was sent (ctime) and where it sits on the lesson's timeline (timeLine, ms).
 * Old-format records carry msgId -1 and timeLine 0.
 */
data class Message(
    val msgId: Long,
    val userName: String,
    val text: String,
    val richText: String?,
    val uid: String,
    val role: Int,
    val ctime: Long,
    val timeLine: Long
)

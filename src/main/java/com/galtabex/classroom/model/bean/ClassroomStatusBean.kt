package com.galtabex.classroom.model.bean

/** The chat's status row: live or playback, teacher online, audience count. */
data class ClassroomStatusBean(
        val isLive: Boolean = false,
        val isPlayback: Boolean = false,
        val isTeacherOnline: Boolean = false,
        val onlineAudience: Int = 0
)

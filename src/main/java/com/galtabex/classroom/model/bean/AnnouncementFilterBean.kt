package com.galtabex.classroom.model.bean

/** The chat's filter row: show the teacher's messages only, and whether asking is offered. */
data class AnnouncementFilterBean(
        val isJustShowTeacher: Boolean = false,
        val showQuestion: Boolean = false
)

package com.galtabex.classroom.model.bean

import java.util.LinkedList

/** The room's announcements, newest first. */
data class AnnouncementResponse(var data: LinkedList<AnnouncementBean>? = null)

package com.galtabex.classroom.api

import com.galtabex.classroom.model.bean.AnnouncementBean
import com.galtabex.classroom.model.bean.AnnouncementResponse

/** The room's announcements: which the user has read, and the list from the server. */
interface AnnouncementApi {

    fun add(announcementBean: AnnouncementBean)

    fun hasRead(announcementBean: AnnouncementBean): Boolean

    fun fetchAnnouncements(roomId: String, onResponse: (AnnouncementResponse?) -> Unit, onError: (Int, String) -> Unit)
}

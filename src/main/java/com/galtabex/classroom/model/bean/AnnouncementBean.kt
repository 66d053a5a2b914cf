package com.galtabex.classroom.model.bean

/**
 * One room announcement: from the announcement list request or pushed live (DownAnnouncement).
 * needDelete marks a pushed removal of the announcement with the same id.
 */
data class AnnouncementBean(
        var id: Long? = null,
        var announcement: String? = null,
        var needDelete: Boolean? = null
)

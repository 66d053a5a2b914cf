/*
 * Callbacks the classroom raises to its host: loading state, live room state, playback progress,
 * single announcements, discussion data and a loaded outline list.
 */
package com.galtabex.classroom.api

import com.galtabex.classroom.model.bean.AnnouncementBean
import com.galtabex.classroom.model.bean.OutlineBean
import com.galtabex.discuss.DiscussDataCenter
import com.galtabex.live.RoomInfo

interface ClassroomListener {

    fun onLoadingChanged(loading: Boolean)

    fun onLiveStateChanged(roomInfo: RoomInfo?)

    fun onProgressChanged(currentPosition: Int, duration: Int)

    fun onAnnouncementChanged(announcement: AnnouncementBean)

    fun onDiscussChanged(discussDataCenter: DiscussDataCenter)

    fun onOutlineLoaded(outlines: List<OutlineBean>)

}

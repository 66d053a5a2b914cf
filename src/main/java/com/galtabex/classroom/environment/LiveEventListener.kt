/*
 * Callbacks the live SDK uses to report on a room: discussion messages, member updates, class
 * start and end, live status, video start and end, announcements, raw messages, playback progress
 * and info, and teardown.
 */
package com.galtabex.classroom.environment

import com.galtabex.live.HotspotData
import com.galtabex.live.RoomInfo
import com.galtabex.live.model.http.bean.PlaybackInfo
import com.galtabex.live.model.proto.message.DownAnnouncement
import com.galtabex.live.model.proto.message.DownVideoEnd
import com.galtabex.live.model.proto.message.DownVideoStart
import com.galtabex.live.model.proto.message.OneDiscuss

/**
 * 直播sdk监听直播房间信息的回调
 */
interface LiveEventListener {

    fun onDiscussList(discussList: List<OneDiscuss>)

    /**
     * 房间内成员信息更新
     */
    fun onUsersChanged(users: List<HotspotData>)

    /**
     * 上课提醒
     */
    fun onLiveStart()

    /**
     * 下课提醒
     */
    fun onLiveEnd()

    /**
     * 直播的状态改变
     */
    fun onLiveStatus(roomInfo: RoomInfo)

    fun onVideoStart(videoStart: DownVideoStart)

    fun onVideoEnd(videoEnd: DownVideoEnd)


    /**
     * Receives the SDK's DownAnnouncement message type, not the classroom's AnnouncementBean.
     */
    fun onAnnouncement(announcement: DownAnnouncement)

    fun onMessage(message: String)

    fun onProgress(currentPosition: Int, duration: Int)

    fun onPlaybackInfo(playbackInfo: PlaybackInfo)

    fun onDestroy()

}

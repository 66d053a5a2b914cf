/*
 * Callback set given to LiveManager.setLiveListener: playback state (reset, page, progress with
 * duration, playback info), room messages as Down types, hotspot lists, a switch toggle and
 * refresh requests. Implementers must supply every method, since none has a default.
 */
package com.galtabex.live

import com.galtabex.live.model.http.bean.PlaybackInfo
import com.galtabex.live.model.proto.message.DownAnnouncement
import com.galtabex.live.model.proto.message.DownDiscuss
import com.galtabex.live.model.proto.message.DownVideoEnd
import com.galtabex.live.model.proto.message.DownVideoStart

/**
 * 直播各种事件监听
 */
interface LiveMessageListener {

    fun onReset()
    fun onPageChanged(page: Int)
    fun onProgress(progress: Int, duration: Int)
    fun onPlaybackInfo(info: PlaybackInfo)
    fun onAnnouncement(a: DownAnnouncement)
    fun onDiscuss(d: DownDiscuss)
    fun onVideoEnd(v: DownVideoEnd)
    fun onVideoStart(d: DownVideoStart)
    fun onHotspots(h: List<HotspotData>)

    /**
     * 开关打开/关闭，true表示打开，false表示关闭
     * */
    fun onSwitchChanged(open: Boolean)

    /**
     * 刷新
     * */
    fun onRefresh()
}

/*
 * Presents a DownVideoStart action as Player.PlayerStats for the audio channel filter when
 * streamId is 1. Frame count reads resolution.h, error count reads resolution.w and position reads
 * the base timeline, each fresh on every call.
 */
package com.galtabex.live.model.codec

import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.livedomain.player.Player
import com.galtabex.live.model.proto.message.DownVideoStart

internal class MainStreamInfo(private val liveAction: LiveAction<DownVideoStart>) : Player.PlayerStats {

    override fun getFrameCount(): Int {
        return liveAction.PB!!.resolution.h.toInt()
    }

    override fun getPositionMs(): Long {
        return liveAction.basePb!!.timeLine
    }

    override fun getErrorCount(): Int {
        return liveAction.PB!!.resolution.w.toInt()
    }
}

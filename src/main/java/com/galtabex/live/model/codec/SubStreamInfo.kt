/*
 * Presents a DownVideoStart action as Player.PlayerStats for the video channel filter when
 * streamId is 2. Its getters read the same fields as MainStreamInfo's, fresh on every call.
 */
package com.galtabex.live.model.codec

import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.livedomain.player.Player
import com.galtabex.live.model.proto.message.DownVideoStart

internal class SubStreamInfo(private val liveAction: LiveAction<DownVideoStart>) : Player.PlayerStats {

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

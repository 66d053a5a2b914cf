package com.galtabex.live.model.livedomain.player

import com.galtabex.h264.DecodedFrame
import com.galtabex.live.model.bean.BasePb

interface VideoPipeline {

    var yuvCallback: ((DecodedFrame) -> Boolean)?

    @Throws(InterruptedException::class)
    fun send(pb: BasePb<*>)

    /**
     * The stream's start: its video size and start timeline.
     */
    fun setFilter(videoParams: Player.PlayerStats)

    /**
     * The stream's SPS and PPS.
     */
    fun feed(sps: ByteArray, pps: ByteArray)

    fun clear()

    fun release()

    fun stopVideo()
}

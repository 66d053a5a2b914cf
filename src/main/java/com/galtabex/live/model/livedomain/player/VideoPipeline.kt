package com.galtabex.live.model.livedomain.player

import com.galtabex.h264.DecodedFrame
import com.galtabex.live.model.bean.BasePb

interface VideoPipeline {

    var filter: ((DecodedFrame) -> Boolean)?

    @Throws(InterruptedException::class)
    fun send(pb: BasePb<*>)

    fun setListener(callback: IPlayer.VideoParams)

    fun feed(yuv: ByteArray, cache: ByteArray)

    fun flush()

    fun release()

    fun stopVideo()
}

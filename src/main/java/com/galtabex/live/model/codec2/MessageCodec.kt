package com.galtabex.live.model.codec2

import com.galtabex.live.model.bean.BasePb
import com.galtabex.live.model.bean.LiveAction

/**
 * Turns socket bytes into LiveActions and builds the frames that are sent.
 */
interface MessageCodec {

    fun decode(bytes: ByteArray): List<LiveAction<*>>

    fun release()

    fun encodeFrame(protocolId: Int, body: ByteArray): ByteArray

    fun encode(basePb: BasePb<*>): ByteArray

    fun reset()
}

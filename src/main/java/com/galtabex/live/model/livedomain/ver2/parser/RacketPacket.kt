/*
 * Pairs a RacketHead and its body bytes with a sequence number. bodyBytesRef returns the stored
 * array itself, not a copy.
 */
package com.galtabex.live.model.livedomain.ver2.parser

import com.galtabex.live.discuss.packet.RacketHead

class RacketPacket(
    val sequence: Long,
    bodybytes: ByteArray,
    val head: RacketHead
) : AbsHeader {

    override val bodyBytes: ByteArray = bodybytes

    fun bodyBytesRef(): ByteArray {
        return bodyBytes
    }
}

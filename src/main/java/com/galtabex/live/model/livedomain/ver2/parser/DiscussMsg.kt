/*
 * Wraps a decoded protobuf body with its DiscussHeader and serializes messages into one
 * little-endian packet: a one-byte marker, a total length, a header length, the header bytes, then
 * the body bytes.
 */
package com.galtabex.live.model.livedomain.ver2.parser

import com.google.protobuf.GeneratedMessageV3
import com.galtabex.live.discuss.packet.ProtocolType
import com.galtabex.live.discuss.packet.RacketHead
import java.nio.ByteBuffer
import java.nio.ByteOrder

class DiscussMsg<D : GeneratedMessageV3>(head: DiscussHeader, data: D, length: Int = 0) : DownMsg<DiscussHeader, D?>(head, data, length) {


    /**
     * Requires non-null data; the RacketHead held in head is what gets encoded.
     */
    override fun getBytes(): ByteArray {
        return encode(head.head, data!!)
    }
    companion object {
        fun encodeWithType(protocolType: ProtocolType, timeLine: Int, data: GeneratedMessageV3): ByteArray {
            val head = RacketHead.newBuilder()
                    .setProtocol(protocolType).setTimeLine(timeLine).build()
            return encode(head, data)
        }

        /**
         * Example: a 10-byte header and a 20-byte body give all = 34 and a 39-byte array.
         */
        fun encode(head: RacketHead, data: GeneratedMessageV3): ByteArray {
            val headBytes = head.toByteArray()
            val dataBytes = data.toByteArray()
            val headLen = headBytes.size
            val headPack = 4+headLen
            val all = headPack + dataBytes.size
            val allocate = ByteBuffer.allocate(1 + 4 + all)
            allocate.order(ByteOrder.LITTLE_ENDIAN)
            allocate.put(1)
            // The total counts the header-length field, the header and the body, but not the
            // marker byte or this field itself.
            allocate.putInt(all)
            allocate.putInt(headLen)
            allocate.put(headBytes)
            allocate.put(dataBytes)
            allocate.flip()
            return allocate.array()
        }
    }

}

package com.galtabex.live.model.livedomain.ver2.parser

import com.galtabex.live.discuss.packet.RacketHead
import com.google.protobuf.Empty
import com.google.protobuf.GeneratedMessageV3
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Chat frames, laid out as DiscussMsg.encode writes them: the magic byte, then little endian the
 * total length (head-length field, head and body) and the head length, the RacketHead and the
 * body. The body is parsed with the parser ProtocolParsers lists for the head's protocol; a
 * protocol without one keeps its body bytes as unknown fields of an Empty message.
 */
class DefaultParser : AbsDownMsgParser<DiscussHeader, GeneratedMessageV3?>() {

    /**
     * The leading byte DiscussMsg.encode writes.
     */
    override fun getMagicNum(): Int = 1

    override val headParser: Parser<DiscussHeader> = object : Parser<DiscussHeader> {
        override fun parseHead(bytes: ByteArray): Pair<Int, DiscussHeader?> {
            if (bytes.size < 9) return Pair(INVALID, null)
            val buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN)
            buffer.get()
            val all = buffer.int
            val headLen = buffer.int
            if (bytes.size < 9 + headLen) return Pair(INVALID, null)
            val head = RacketHead.parseFrom(ByteBuffer.wrap(bytes, 9, headLen))
            return Pair(9 + headLen, DiscussHeader(head, all - 4 - headLen, 1 + 4 + all, bytes.copyOfRange(9 + headLen, bytes.size)))
        }
    }

    private val bodyParser = object : BodyParser<DiscussHeader, GeneratedMessageV3?> {
        override fun bodyLength(headData: DiscussHeader, byteArray: ByteArray): Int = headData.bodyLength

        override fun createData(headData: DiscussHeader, bytes: ByteArray): DownMsg<DiscussHeader, GeneratedMessageV3?>? {
            val data: GeneratedMessageV3 = ProtocolParsers.parsers[headData.head.protocol]?.parseFrom(bytes) ?: Empty.parseFrom(bytes)
            return DiscussMsg(headData, data, headData.frameLength)
        }
    }

    override fun getBodyParser(header: DiscussHeader): BodyParser<DiscussHeader, GeneratedMessageV3?> = bodyParser
}

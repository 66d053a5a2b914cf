/*
 * Heartbeat ping or pong message built on DownMsg, with a BaseHeadData head and a Long timestamp
 * body. The parser reads the body as an unsigned 32-bit timestamp only when flag bit 0 is set.
 * Otherwise it uses 0. It records a length of the body length plus the 2 head bytes. The secondary
 * constructor stamps the current time. getBytes emits that timestamp as 4 bytes only when the flag
 * is on.
 */
package com.galtabex.live.model.livedomain.ver2

import com.galtabex.live.InvocationLogger
import com.galtabex.live.model.codec.ByteConverter
import com.galtabex.live.model.livedomain.ver2.parser.BodyParser
import com.galtabex.live.model.livedomain.ver2.parser.DownMsg
import kotlin.experimental.and

class HeartBeatPingPong(head: BaseHeadData, data: Long,len:Int = 0) :
    DownMsg<BaseHeadData, Long>(head, data,len) {


    companion object {

        private val PARSER: BodyParser<BaseHeadData, Long> = object : BodyParser<BaseHeadData, Long> {

            private val tag = "HeartBeatPong"

            override fun createData(headData: BaseHeadData,bytes:ByteArray): DownMsg<BaseHeadData, Long> {
                val baseHeadData:BaseHeadData = headData
                InvocationLogger.log(tag,"headData:${headData.type} ${headData.flags}")
                if ((baseHeadData.flags and HeadFlags.flagOn) == HeadFlags.flagOn) {
                    // With the flag on, the length is 4 + 2 = 6. With it off, the length is 0 + 2
                    // = 2.
                    return HeartBeatPingPong(baseHeadData, ByteConverter.readUInt32(bytes),bodyLength(headData,bytes)+2)
                } else {
                    return HeartBeatPingPong(baseHeadData, 0,bodyLength(headData,bytes)+2)
                }
            }

            override fun bodyLength(headData: BaseHeadData, byteArray: ByteArray): Int {
                // Only bit 0 is tested, so flags 3 also counts as on.
                return if ((headData.flags and HeadFlags.flagOn) == HeadFlags.flagOn) 4 else 0
            }
        }

        fun getParser(): BodyParser<BaseHeadData, Long> {
            return PARSER
        }

    }


    constructor(type: HeartBeatType, required: Boolean):
            this(
                BaseHeadData(if (type == HeartBeatType.PING) HeadFlags.pingType else HeadFlags.pongType, if (required) HeadFlags.flagOn else HeadFlags.flagOff),
                System.currentTimeMillis()
            )


    override fun getBytes(): ByteArray {
        if (data != null && (head!!.flags and HeadFlags.flagOn) == HeadFlags.flagOn) {
            //time长度为4
            return ParserGroup.packHeaderAndBody(head!!, ByteConverter.uint32ToBytes(data!!))
        }

        // Without the flag, only the head is packed and the timestamp is dropped.
        return ParserGroup.packHeaderAndBody(head!!, byteArrayOf())
    }
}

/*
 * Encodes and decodes a two-byte message head. Byte 0 holds the marker. Byte 1 holds the type
 * shifted left three bits, ORed with the flags in the low three bits. The shared PARSER reverses
 * this. When flag bit 0 is set, the parser also copies 4 following bytes as the body. getBytes
 * writes only the 2 head bytes, whatever body the data holds.
 */
package com.galtabex.live.model.livedomain.ver2

import com.galtabex.live.InvocationLogger
import com.galtabex.live.model.codec.ByteConverter
import com.galtabex.live.model.codec.intToBinaryString
import com.galtabex.live.model.livedomain.ver2.parser.Parser
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.experimental.and
import kotlin.experimental.or

class BaseHead : Message2<BaseHeadData> {

    private val tag = "BaseHead"

    override var data: BaseHeadData? = null

    override fun getBytes(): ByteArray {
        // Throws if no data was set or parsed.
        val data = this.data!!

        val buffer = ByteBuffer.allocate(2).order(ByteOrder.LITTLE_ENDIAN)

        //marker为unsigned
        val uint8Bytes = ByteConverter.uint8ToBytes(data.marker.toShort())

        InvocationLogger.log(tag,"UnsingedUtils.uint8byte2int(uint8Bytes[0]):"+ ByteConverter.toUnsignedByte(uint8Bytes[0]))

        buffer.put(uint8Bytes)

        val shortMsgType = ByteConverter.readUInt16(byteArrayOf(data.type, 0))
        InvocationLogger.log(tag,"shortMsgType:${intToBinaryString(shortMsgType)} ${intToBinaryString(shortMsgType shl 3)}")
        // For example, shortMsgType 1 becomes 8, and ORed with flag 1 gives 9. Type bits beyond
        // five are lost in the byte cast.
        buffer.put(
            ((shortMsgType shl 3).toByte() or data.flags)
        )
        return buffer.array()
    }


    constructor(baseHeadData: BaseHeadData) {
        this.data = baseHeadData
    }

    constructor(baseHead: ByteArray) {
        // Data stays null when the input is too short or lacks the 4 body bytes.
        this.data = PARSER.parseHead(baseHead).second
    }


    companion object {

        private val PARSER: Parser<BaseHeadData> = object : Parser<BaseHeadData> {

            override fun parseHead(byteArray: ByteArray): Pair<Int, BaseHeadData?> {

                if (byteArray.size < 2) {
                    // Returns -1 with null data when there are fewer than 2 bytes.
                    return Pair(-1, null)
                }

                val buffer = ByteBuffer.wrap(byteArray)
                //这里不需要获取marker,默认读取一个字节
                val uint8Bytes = buffer.get(1)
                buffer.position(2)
                val uint16 = ByteConverter.readUInt16(byteArrayOf(uint8Bytes, 0))
                // If the 16-bit value is 9, the type is 9 ushr 3 = 1 and the flags are 9 and 7 =
                // 1.
                val type = (uint16 ushr 3).toByte()
                val flags = (uint16 and 0x0007).toByte()


                val bodyLength = if ((flags and HeadFlags.flagOn) == HeadFlags.flagOn) 4 else 0

                val bodyBytes = ByteArray(bodyLength)

                if (buffer.remaining() >= bodyLength) {
                    buffer.get(bodyBytes)
                    // Returns 2 as the consumed count even when 4 body bytes were also read.
                    return Pair(2, BaseHeadData(type, flags, bodyBytes))
                }
                return Pair(-1, null)
            }
        }

        //获取头部解析器
        fun getParser(): Parser<BaseHeadData> {
            return PARSER
        }

    }


}

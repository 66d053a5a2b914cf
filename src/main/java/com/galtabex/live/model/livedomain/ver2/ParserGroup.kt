/*
 * Collects incoming bytes in one buffer and cuts complete frames off its front until no more can
 * be parsed. parse appends the new bytes while holding a lock on this instance, then calls
 * parseNext repeatedly. parseNext reads the first byte as a magic number, offers the bytes to each
 * parser in list order and keeps the first successful message. Bytes not consumed by a parsed
 * message stay buffered, so a frame split across two calls is parsed once the rest of it arrives.
 */
package com.galtabex.live.model.livedomain.ver2

import com.galtabex.live.model.bean.BasePb
import com.galtabex.live.model.codec.ByteConverter
import com.galtabex.live.model.codec2.DataParser
import com.galtabex.live.model.livedomain.player.audio.BigBytesBuffer
import com.galtabex.live.model.livedomain.ver2.parser.AbsDownMsgParser
import com.galtabex.live.model.livedomain.ver2.parser.AbsHeader
import com.galtabex.live.model.livedomain.ver2.parser.DefaultParser
import com.galtabex.live.model.livedomain.ver2.parser.DiscussHeader
import com.galtabex.live.model.livedomain.ver2.parser.DownMsg
import com.galtabex.live.model.livedomain.ver2.parser.RacketPacket
import com.galtabex.live.model.livedomain.ver2.parser.Ver1LiveDataParser
import com.galtabex.live.model.livedomain.ver2.parser.Ver2LiveDataParser
import java.nio.ByteBuffer

class ParserGroup(
    val name:String="defualt") {

    private val TAG = "ParserGroup"

    /**
     * Order matters: parseNext stops at the first parser that reports success, so DefaultParser is
     * reached only when both earlier parsers fail.
     */
    private val parsers: ArrayList<AbsDownMsgParser<out AbsHeader, out Any?>> = arrayListOf(
        Ver1LiveDataParser(),
        Ver2LiveDataParser(),
        DefaultParser()
    )

    /**
     * parse and clear touch this buffer only inside synchronized(this).
     */
    var buffer = BigBytesBuffer(name = "new paser")

    /**
     * 1.传入byte数据
     * 2.输出List<DownMsg<*, *>>
     * 3.线程安全
     */
    fun parse(byteArray: ByteArray): ArrayList<DownMsg<*, *>> {
        val allMessage = ArrayList<DownMsg<*, *>>()
        synchronized(this) {
            log("parse datasize:${byteArray.size} buffer.size:${buffer.size()}")
            buffer.put(byteArray)
            //循环解析buffer数据
            val startTime = System.currentTimeMillis()
            // Ends when parseNext returns false: the buffer is empty, no parser matched, or the
            // frame at the front is still incomplete.
            do {
                val parsed = parseNext(allMessage)
                log("leftBytes:${buffer.front().size} ${if (allMessage.isNotEmpty()) allMessage.last().toString() else ""}")
            } while (parsed)
            log("parse finish time:${System.currentTimeMillis() - startTime} size:${allMessage.size} buffer.size:${buffer.size()}")
        }
        return allMessage
    }

    /**
     * 尝试解析帧头部分,判断消息类型
     */
    private fun parseNext(allMessage: ArrayList<DownMsg<*, *>>): Boolean {
        val leftBytes = buffer.front()
        if (leftBytes.isEmpty()) return false
        val magicNum = ByteConverter.toUnsignedByte(leftBytes[0])
        log("magicNum:${magicNum}")
        //将消息进行分发
        var result:Pair<Boolean, DownMsg<*, *>?>? = null
        for (parser in parsers) {
            if(result!=null){
                break
            }
            // A parser whose magic number does not match calls back with (false, null). That
            // result is ignored, so result stays null and the next parser is tried.
            parser.parseIfMatch(magicNum, leftBytes) {
                val (ok, msg) = it
                if (ok) {
                    result = Pair(ok,msg)
                }
            }
        }
        val (ok, msg) = result ?: Pair(false,null)
        if (ok){
            msg?.apply{
                allMessage.add(this)
                log("list.size:${allMessage.size}")
                // Drops the message's length bytes so the next iteration starts at the following
                // frame.
                buffer.takeChunk(length)
                log("buffer.bytesSize():${buffer.size()}")
                return true
            }
        }
        return false
    }

    /**
     * Starts at 0 and clear does not reset it. For example, three DiscussHeader frames get
     * sequences 0, 1 and 2.
     */
    private var packetSequence = 0L

    /**
     * For playback chat files: parses like parse, and hands each chat frame out with a
     * RacketPacket head (numbered in the order the frames arrive) holding its head and body.
     */
    fun splitPackages(byteArray: ByteArray): List<DownMsg<*, *>> = parse(byteArray).map { msg ->
        val head = msg.head
        if (head is DiscussHeader) {
            // copyOf(bodyLength) cuts bodyBytes to bodyLength, and pads with zeros if bodyLength
            // is larger than the array.
            val packet = RacketPacket(packetSequence++, head.bodyBytes.copyOf(head.bodyLength), head.head)
            object : DownMsg<RacketPacket, Any>(packet, msg.data, msg.length) {
                override fun getBytes(): ByteArray = msg.getBytes()
            }
        } else msg
    }

    fun clear() {
        synchronized(this) {
            buffer.clear()
        }
    }

    fun log(text: String) {
    }


    class Ver1DownMsg(head: BasePb<*>, data: Any, length: Int) : DownMsg<BasePb<*>, Any>(head, data, length) {
        override fun getBytes(): ByteArray {
            return DataParser.serialize(head)
        }
    }

    companion object {
        /**
         * Writes the head bytes and then the body into one array. A null body yields only the
         * head; a 12-byte head with a 5-byte body gives 17 bytes.
         */
        fun packHeaderAndBody(baseHeadData: BaseHeadData, body: ByteArray?): ByteArray {
            val headBytes = BaseHead(baseHeadData).getBytes()
            val bodyBody = body
            val mergeByte = ByteArray(headBytes.size + (bodyBody?.size ?: 0))
            val buffer = ByteBuffer.wrap(mergeByte)
            buffer.put(headBytes)
            bodyBody?.let {
                buffer.put(it)
            }
            return mergeByte
        }

        fun parseBasePb(basePb: BasePb<*>): DownMsg<*, *> {
            // Keeps only the parsed message from the (length, message) pair.
            return Ver1LiveDataParser.sharedBodyParser.parse(basePb, basePb.rawBody).second as DownMsg<*, *>
        }
    }




}

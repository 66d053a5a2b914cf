/*
 * Parses the older live protocol, reporting magic number 76. A shared header parser decodes a
 * BasePb header via DataParser, and a shared body parser wraps the payload in a Ver1DownMsg: audio
 * and video block payloads stay raw, and others go through a registered protobuf parser when one
 * exists.
 */
package com.galtabex.live.model.livedomain.ver2.parser

import com.galtabex.live.log.iLog
import com.galtabex.live.model.bean.BasePb
import com.galtabex.live.model.codec.MessageRegistry
import com.galtabex.live.model.codec2.DataParser
import com.galtabex.live.model.livedomain.ver2.ParserGroup

/***
 * 旧版协议自定义解析器
 */
class Ver1LiveDataParser : AbsDownMsgParser<BasePb<*>, Any>() {
    companion object {
        /**
         *  pb数据处理--解析协议头
         */
        val sharedHeadParser = object : Parser<BasePb<*>> {
            override fun parseHead(byteArray: ByteArray): Pair<Int, BasePb<*>?> {
                val head = DataParser.parseMessage(byteArray, true)
                return if (head != null) {
                    // Success reports 12 with the header; the same 12 is added to bodyLenth for
                    // each message length.
                    Pair(12, head)
                } else
                    Pair(INVALID, null)
            }
        }
        /**
         *  pb数据处理--解析协议载荷
         */
        val sharedBodyParser = object : BodyParser<BasePb<*>, Any> {

            override fun bodyLength(headData: BasePb<*>, byteArray: ByteArray): Int {
                // Taken from the header alone; the byte array is not read.
                return headData.bodyLenth
            }

            override fun createData(headData: BasePb<*>, bytes: ByteArray): DownMsg<BasePb<*>, Any>? {
                var data: DownMsg<BasePb<*>, Any>? = null

                // 这些协议直接保留原始字节
                if (headData.protocolId == MessageRegistry.DOWN_AUDIO_BLOCK || headData.protocolId == MessageRegistry.DOWN_VIDEO_BLOCK || headData.protocolId == MessageRegistry.DOWN_USER_VIDEO_BLOCK) {
                    // Example: bodyLenth 100 gives a message length of 112.
                    data = ParserGroup.Ver1DownMsg(headData, bytes, headData.bodyLenth + 12)

                } else {
                    // 有注册的pb解析器时解析为pb对象
                    var body: Any? = bytes
                    val parsers = MessageRegistry.PARSERS

                    try {
                        if (parsers[headData.protocolId] != null) {
                            body = parsers[headData.protocolId]!!.parseFrom(bytes)
                        }
                    } catch(e: Exception) {
                        // On a parse exception body keeps the raw bytes, so a message is still
                        // built.
                        iLog.e("Ver1LiveDataParser","parse error:${headData.protocolId}")
                    }


                    if (body != null) {
                        data = ParserGroup.Ver1DownMsg(headData, body, headData.bodyLenth + 12)
                    }

                }

                return data
            }
        }
    }

    /**
     * Header and body parsers are companion singletons shared by all instances.
     */
    override val headParser: Parser<BasePb<*>> = Ver1LiveDataParser.sharedHeadParser

    override fun getMagicNum(): Int = 76

    override fun getBodyParser(header: BasePb<*>): BodyParser<BasePb<*>, Any> {
        return sharedBodyParser
    }
}

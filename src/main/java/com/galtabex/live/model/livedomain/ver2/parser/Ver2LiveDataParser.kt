/*
 * Parses the newer live protocol, reporting magic number 196 and decoding headers with BaseHead's
 * parser. Bodies are handled only for ping and pong header types, both by the heartbeat parser;
 * getBodyParser returns null for any other type.
 */
package com.galtabex.live.model.livedomain.ver2.parser

import com.galtabex.live.model.livedomain.ver2.BaseHead
import com.galtabex.live.model.livedomain.ver2.BaseHeadData
import com.galtabex.live.model.livedomain.ver2.HeadFlags
import com.galtabex.live.model.livedomain.ver2.HeartBeatPingPong

class Ver2LiveDataParser : AbsDownMsgParser<BaseHeadData, Long>() {
    override val headParser: Parser<BaseHeadData> = BaseHead.getParser()
    private val handlersByType = mapOf(
            HeadFlags.pongType to HeartBeatPingPong.getParser(),
            HeadFlags.pingType to HeartBeatPingPong.getParser()
    )


    override fun getMagicNum(): Int = 196
    override fun getBodyParser(header: BaseHeadData): BodyParser<BaseHeadData, Long>? {
        return handlersByType[header.type]
    }
}

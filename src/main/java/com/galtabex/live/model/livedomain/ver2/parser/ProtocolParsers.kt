/*
 * Maps each ProtocolType to the protobuf Parser of its generated message class, so a caller that
 * knows a packet's type can turn raw bytes into that message. The map holds eleven entries
 * covering both the up and down packet types. A type with no entry returns null from a lookup.
 */
package com.galtabex.live.model.livedomain.ver2.parser

import com.google.protobuf.GeneratedMessageV3
import com.google.protobuf.Parser
import com.galtabex.live.discuss.packet.DownCloseNoticePacket
import com.galtabex.live.discuss.packet.DownDiscussBanPacket
import com.galtabex.live.discuss.packet.DownDiscussConnectPacket
import com.galtabex.live.discuss.packet.DownDiscussMessagePacket
import com.galtabex.live.discuss.packet.DownDiscussRecoverPacket
import com.galtabex.live.discuss.packet.DownOnlineCountPacket
import com.galtabex.live.discuss.packet.ProtocolType
import com.galtabex.live.discuss.packet.UpDiscussBanPacket
import com.galtabex.live.discuss.packet.UpDiscussConnectPacket
import com.galtabex.live.discuss.packet.UpDiscussMessagePacket
import com.galtabex.live.discuss.packet.UpDiscussRecoverPacket
import com.galtabex.live.discuss.packet.UpUserExitPacket

object ProtocolParsers {

    /**
     * A public mutable HashMap that any caller can modify, so lookups see every change made to it.
     * Each key appears once; if hashMapOf received a repeated key, the later pair would replace
     * the earlier one.
     */
    val parsers = hashMapOf<ProtocolType, Parser<out GeneratedMessageV3>>(
        // 下行通用协议
        ProtocolType.downDiscussConnectPacket to DownDiscussConnectPacket.parser(),
        // 发言frame
        ProtocolType.upDiscussMessagePacket to UpDiscussMessagePacket.parser(),
        ProtocolType.downDiscussMessagePacket to DownDiscussMessagePacket.parser(),
        ProtocolType.upDiscussBanPacket to UpDiscussBanPacket.parser(),
        ProtocolType.downDiscussBanPacket to DownDiscussBanPacket.parser(),
        ProtocolType.upDiscussRecoverPacket to UpDiscussRecoverPacket.parser(),
        ProtocolType.downDiscussRecoverPacket to DownDiscussRecoverPacket.parser(),
        ProtocolType.downOnlineCountPacket to DownOnlineCountPacket.parser(),
        ProtocolType.downCloseNoticePacket to DownCloseNoticePacket.parser(),
        //上行通用协议
        ProtocolType.upDiscussConnectPacket to UpDiscussConnectPacket.parser(),
        ProtocolType.upUserExitPacket to UpUserExitPacket.parser()
    )
}

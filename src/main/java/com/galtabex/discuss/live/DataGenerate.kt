/*
 * Builds the binary upstream packets for the discussion protocol. The connect packet carries the
 * user and room identity from DiscussManager.chatBean, and the message packet carries a token and
 * text. Each method fills a generated builder, then passes it to DiscussMsg.encodeWithType with a
 * protocol type and timeline to get the bytes. Both read chatBean at call time, so any change to
 * it shows up in the next packet built.
 */
package com.galtabex.discuss.live

import com.galtabex.discuss.DiscussManager
import com.galtabex.live.discuss.packet.DiscussClassInfo
import com.galtabex.live.discuss.packet.ProtocolType
import com.galtabex.live.discuss.packet.UpDiscussConnectPacket
import com.galtabex.live.discuss.packet.UpDiscussMessagePacket
import com.galtabex.live.model.livedomain.ver2.parser.DiscussMsg

class DataGenerate {

    /**
     * 构建连接包
     */
    fun buildConnectBytes(timeline: Int): ByteArray {

        return DiscussMsg.encodeWithType(
            ProtocolType.upDiscussConnectPacket,
            timeline,
            UpDiscussConnectPacket.newBuilder().apply {
                setRole(DiscussManager.chatBean?.role)
                setUserId(DiscussManager.chatBean?.userId)
                setUserName(DiscussManager.chatBean?.userName)
                setRoomId(DiscussManager.chatBean?.roomId)
                // Class info is added only when chatBean exists and classId is above zero; classId
                // 12 gives one entry with id "12", while a null chatBean or classId 0 sends none.
                if ((DiscussManager.chatBean?.classId ?: 0) > 0) {
                    addClassInfo(
                        DiscussClassInfo.newBuilder().apply {
                            setClassId(
                                DiscussManager.chatBean?.classId.toString()
                            )
                            setClassName(DiscussManager.chatBean?.className)
                        }
                    )
                }
                setTs(DiscussManager.chatBean?.ts ?: 0L)
                setSign(DiscussManager.chatBean?.sign)
            }.build()
        )
    }

    /**
     * 构建消息发送包
     */
    fun buildMessageBytes(message: String, token: String, timeline: Int): ByteArray {

        return DiscussMsg.encodeWithType(
            ProtocolType.upDiscussMessagePacket,
            timeline,
            UpDiscussMessagePacket.newBuilder().apply {
                setToken(token)
                setMessage(message)
                // Send time is stamped when the packet is built, not when the server receives it.
                setSendTime(System.currentTimeMillis())
                if ((DiscussManager.chatBean?.classId ?: 0) > 0) {
                    addClassIds(DiscussManager.chatBean?.classId.toString())
                }
            }.build()
        )
    }
}

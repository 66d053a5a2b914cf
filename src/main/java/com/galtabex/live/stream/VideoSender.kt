/*
 * Packs encoded video frames into messages and hands them to the sender callback. sendVideo cuts
 * frames larger than 20000 bytes into chunks and tags each chunk with a split flag. sendPacket
 * then picks a layout from packageType. Version 1 puts the base timeline plus the timestamp in the
 * outer message, while version 2 stores the timestamp as a 4-byte int inside the body. Both
 * layouts place the session id at offset 0, the flag at 17 and the type at 18.
 */
package com.galtabex.live.stream

import com.galtabex.live.InvocationLogger
import com.galtabex.live.model.codec2.DataParser
import java.nio.ByteBuffer

class VideoSender(val packageType: Int,
                   val getBaseTimeline: () -> Long,
                   val sender:(bytes:ByteArray)->Unit
                   ) {
    val tag = "VideoSender"

    private val maxPacketSize = 20000

    // Flag byte: 0 = not split, 1 = full-size chunk, 2 = last chunk
    fun sendVideo(type: Byte, sessionId: String, bytes: ByteArray, timestamp: Long) {
        // A 45000-byte frame gives chunks of 20000, 20000 and 5000 bytes with flags 1, 1 and 2. A
        // frame of exactly 20000 bytes is not split and gets flag 0.
        if (bytes.size > maxPacketSize) {
            var startIndex = 0
            while (startIndex < bytes.size) {
                var byteCount = maxPacketSize
                // True when at most a full chunk's bytes remain, so this chunk is the tail.
                val isAllBytes = startIndex + byteCount >= bytes.size
                // Despite its name, this is true for a full-size chunk that is not the last and picks flag 1.
                var currentIsAllBytes = !isAllBytes
                if (isAllBytes) {
                    byteCount = bytes.size - startIndex
                }
                val splitTo = startIndex + byteCount
                val splite = bytes.copyOfRange(startIndex, splitTo)
                InvocationLogger.log(tag, "startindex:" + startIndex + " startindex + offset:" + (startIndex + byteCount) + " splite.size:" + splite.size + " it.size:" + bytes.size)
                sendPacket(type, sessionId, splite, (if (currentIsAllBytes) 1 else 2).toByte(), timestamp)
                startIndex += byteCount
            }
        } else {
            sendPacket(type, sessionId, bytes, 0, timestamp)
        }
    }


    private fun sendPacket(type: Byte, sessionId: String, input: ByteArray, hasAllPackages: Byte, timestamp: Long) {
        // A packageType other than 1 or 2 matches no branch, so nothing is sent.
        when (packageType) {
            1 -> packageAndSendV1(type, sessionId, input, hasAllPackages, timestamp)
            2 -> packageAndSendV2(type, sessionId, input, hasAllPackages, timestamp)
        }
    }


    private fun packageAndSendV1(type: Byte, sessionId: String, input: ByteArray, hasAllPackages: Byte, timestamp: Long) {
        InvocationLogger.log(tag, "packageVideoAndSend")
        // Layout: session id from offset 0, flag at 17, type at 18, payload from 21. Bytes 19–20
        // and unused id bytes stay zero.
        val data = ByteArray(input.size + 21)
        val sessionIdBytes = sessionId.toByteArray()
        System.arraycopy(sessionIdBytes, 0, data, 0, sessionId.length)
        data[17] = hasAllPackages
        data[18] = type
        System.arraycopy(input, 0, data, 21, input.size)
        // The base timeline is read at send time, and the sum becomes the outer message time under
        // code 30.
        val time = timestamp + getBaseTimeline()
        InvocationLogger.log(tag, "videoTimeline:$time")
        val wrapper = DataParser.packMessageWithTime(30, time, data)
        sender(wrapper)
        InvocationLogger.log(tag, "packageVideoAndSend video CommonPaser.getBasePb(wrapper,true).bodyLenth:" + DataParser.parseMessage(wrapper, true)!!.bodyLenth + " data length:" + data.size + " splite.size:" + input.size + " all.size:" + input.size + " hasPackageBytes:" + hasAllPackages)
    }

    private fun packageAndSendV2(type: Byte, sessionId: String, input: ByteArray, hasAllPackages: Byte, timestamp: Long) {
        InvocationLogger.log(tag, "packageVideoAndSend")
        // Capacity is payload plus 23, because the flag, the type and a 4-byte timestamp fill
        // offsets 17–22 and the payload starts at 23.
        val byteBuffer = ByteBuffer.allocate(input.size + 23)
        val sessionIdBytes = sessionId.toByteArray()
        byteBuffer.put(sessionIdBytes)
        // Puts the flag at 17 for any id of up to 17 bytes. A longer id is partly overwritten.
        byteBuffer.position(17)
        byteBuffer.put(hasAllPackages)
        byteBuffer.put(type)
        // Keeps only the low 32 bits, written big-endian (the ByteBuffer default). No base
        // timeline is added here.
        byteBuffer.putInt(timestamp.toInt())
        byteBuffer.put(input)
        // Uses code 33 with an outer time of 0. The timestamp travels only in the body.
        val wrapper = DataParser.packMessageWithTime(33, 0, byteBuffer.array())
        sender(wrapper)
        InvocationLogger.log(tag, "packageVideoAndSend video CommonPaser.getBasePb(wrapper,true).bodyLenth:" + DataParser.parseMessage(wrapper, true)!!.bodyLenth + " data length:" + byteBuffer.capacity() + " splite.size:" + input.size + " all.size:" + input.size + " hasPackageBytes:" + hasAllPackages)
    }
}

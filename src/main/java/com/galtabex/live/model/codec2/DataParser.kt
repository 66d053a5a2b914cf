/*
 * Reads and writes a fixed 12-byte little-endian frame header followed by a body. The header holds
 * one byte of magic, one byte of version, two bytes of protocol id, four bytes of timeline, two
 * bytes of body length and two bytes of reserve. packMessage and packMessageWithTime build frames
 * from a protocol id and a body, and serialize rebuilds a frame from an existing BasePb.
 * parseMessage reads a header back and can also copy the body out.
 */
package com.galtabex.live.model.codec2

import com.galtabex.live.InvocationLogger
import com.galtabex.live.buildInvokePath
import com.galtabex.live.model.bean.BasePb
import com.galtabex.live.model.codec.getUInt16
import com.galtabex.live.model.codec.getUInt32
import com.galtabex.live.model.codec.getUInt8
import java.nio.ByteBuffer
import java.nio.ByteOrder

object DataParser {
    private var MAGIC: Short = 'L'.toShort()
    private var VERSION = 1.toByte()
    private var TAG = "DataPaser"
    fun parseHeader(header: ByteArray): BasePb<*>? {
        // Header is 12 bytes, little endian
        if (header.size < 12) return null
        val buffer = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN)
        val basePb = BasePb<Any>()
        basePb.magicNum = buffer.getUInt8().toShort()
        basePb.version = buffer.getUInt8().toShort()
        basePb.protocolId = buffer.getUInt16()

        basePb.timeLine = buffer.getUInt32()

        basePb.bodyLenth = buffer.getUInt16()
        basePb.reserve = buffer.getUInt16()

        return basePb
    }

    fun packMessage(protocolId: Int, bodyByte: ByteArray): ByteArray {
        return packMessageWithTime(protocolId, 0, bodyByte)
    }

    fun packMessageWithTime(protocolId: Int, time: Long, bodyByte: ByteArray): ByteArray {
        // A 5-byte body gives a 17-byte buffer, and the puts fill it exactly, so array() returns
        // the whole frame. protocolId keeps only its low 16 bits and time only its low 32 bits.
        val buffer: ByteBuffer = ByteBuffer.allocate(bodyByte.size + 12).order(ByteOrder.LITTLE_ENDIAN)
        var data: ByteArray? = null
        try {
            buffer.put(MAGIC.toByte())
            buffer.put(VERSION)
            buffer.putShort(protocolId.toShort())
            buffer.putInt(time.toInt())
            buffer.putShort(bodyByte.size.toShort())
            buffer.putShort(0)
            buffer.put(bodyByte)
            data = buffer.array()
        } catch (e: Exception) {
            e.printStackTrace()
            InvocationLogger.log(TAG, "e = " + e)
        }

        return data!!
    }

    fun serialize(basePb: BasePb<*>): ByteArray {
        // If writing throws, this stays empty, so the caller receives a zero-length array.
        var data: ByteArray = ByteArray(0)
        val buffer: ByteBuffer = ByteBuffer.allocate(basePb.rawBody.size + 12).order(ByteOrder.LITTLE_ENDIAN)
        try {
            buffer.put(basePb.magicNum.toByte())
            buffer.put(basePb.version.toByte())
            buffer.putShort(basePb.protocolId.toShort())
            buffer.putInt(basePb.timeLine.toInt())
            // The length is taken from rawBody, not from bodyLenth, so the header always matches
            // the body written.
            buffer.putShort(basePb.rawBody.size.toShort())
            buffer.putShort(basePb.reserve.toShort())
            buffer.put(basePb.rawBody)
            data = buffer.array()
        } catch (e: Exception) {
            e.printStackTrace()
            InvocationLogger.log(TAG,"convertDataForSend error:${e.stackTrace.buildInvokePath(20)}")
        }
        return data
    }

    fun parseMessage(allByte: ByteArray, withBody: Boolean): BasePb<*>? {
        val basePb = parseHeader(allByte)
        // Returns null when the header is under 12 bytes or the buffer is shorter than the
        // declared body; for example, a bodyLenth of 20 needs at least 32 bytes.
        if (basePb != null && allByte.size >= basePb.bodyLenth + 12) {
            // Without withBody, only the header fields are filled.
            if (withBody) {
                val bodyByte = ByteArray(basePb.bodyLenth)
                System.arraycopy(allByte, 12, bodyByte, 0, basePb.bodyLenth)
                basePb.rawBody = bodyByte
            }
            return basePb
        }
        return null
    }
}

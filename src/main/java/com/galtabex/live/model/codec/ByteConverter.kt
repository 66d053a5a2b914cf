/*
 * Converts between integers and byte arrays. It reads little-endian unsigned values through
 * ByteBuffer extensions, writes numbers in little- or big-endian order, and masks values down to
 * their unsigned low bits. No method keeps state.
 */
package com.galtabex.live.model.codec

import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import kotlin.experimental.and

object ByteConverter {

    // Copies the second half of the array and returns it reversed
    fun extractSecondHalf(bytes: ByteArray): ByteArray {

        // Example: [1, 2, 3, 4] gives [4, 3].
        val result = ByteArray(bytes.size / 2)
        System.arraycopy(bytes, bytes.size / 2, result, 0, bytes.size / 2)
        return reverseBytes(result)
    }

    // Reverses the array in place and returns the same instance
    fun reverseBytes(array: ByteArray): ByteArray {
        array.reverse()
        return array
    }


    fun readUInt16(res: ByteArray): Int {
        // Reads only the first two bytes as little-endian, so [0x01, 0x02] gives 513; fewer than
        // two bytes throw BufferUnderflowException.
        return ByteBuffer.wrap(res).apply {
            order(ByteOrder.LITTLE_ENDIAN)
        }.getUInt16()

    }


    fun readUInt32(res: ByteArray): Long {
        // [0xFF, 0xFF, 0xFF, 0xFF] gives 4294967295 rather than -1.
        return ByteBuffer.wrap(res).apply {
            order(ByteOrder.LITTLE_ENDIAN)
        }.getUInt32()
    }

    fun longToUnsignedLong(value: Long): Long {
        return value and -1L
    }

    fun uint32ToBytes(value: Long): ByteArray {
        val buffer = ByteBuffer.allocate(4).apply {
            order(ByteOrder.LITTLE_ENDIAN)
        }
        // Keeps only the low 32 bits, least significant byte first, so 1 gives [1, 0, 0, 0].
        buffer.putInt(value.toInt())

        val bufferArray = buffer.array()
        return bufferArray
    }


    fun shortToBytesBigEndian(integer: Short): ByteArray {
        val bytes = ByteArray(2)
        for (i in 0 until 2) {
            // Writes the most significant byte first, so 0x0102 gives [1, 2].
            bytes[i] = (integer.toInt().ushr(8 * (1 - i)) and 0xff).toByte()
        }
        return bytes
    }

    fun intToBytesBigEndian(integer: Int): ByteArray {
        val buffer = ByteBuffer.allocate(4).apply {
            order(ByteOrder.LITTLE_ENDIAN)
        }
        for (i in 0..3) {
            val offset = 8 * (3 - i)
            // Each put writes a single byte, so the buffer's little-endian order has no effect and
            // 0x01020304 gives [1, 2, 3, 4].
            buffer.put(((integer.ushr(offset)) and 0xFF).toByte())
        }
        val bufferArray = buffer.array()
        return bufferArray
    }

    fun toUnsignedByte(b: Byte): Int {
        val byteInputStream = ByteArrayInputStream(byteArrayOf(b))
        // -1 gives 255.
        return DataInputStream(byteInputStream).readUnsignedByte()
    }


    fun int16ToBytes(value: Int): ByteArray {

        val buffer = ByteBuffer.allocate(2)
            .apply {
                order(ByteOrder.LITTLE_ENDIAN)
            }
        // Keeps the low 16 bits, so 0x1234 gives [0x34, 0x12].
        buffer.putShort(value.toShort())
        return buffer.array()
    }


    fun longToBytesBigEndian(integer: Long): ByteArray {
        val bytes = ByteArray(8)
        for (i in 0 until 8) {
            bytes[i] = (integer.ushr(8 * (7 - i)) and 0XFF).toByte()
        }
        return bytes
    }

    fun uint8ToBytes(value: Short): ByteArray {
        val uint8Buffer = ByteBuffer.allocate(1).apply {
            order(ByteOrder.LITTLE_ENDIAN)
        }
        // Keeps the low 8 bits, so 300 gives 44.
        val byte=value.toByte()
        uint8Buffer.put(byte)
        return uint8Buffer.array()
    }

    fun intToUnsignedShort(value: Int): Int {
        // -1 gives 65535.
        return value and 0x0000FFFF
    }

    fun shortToUnsignedByte(value: Short): Short {
        // -1 gives 255.
        return (value and 0x00FF).toShort()
    }
}

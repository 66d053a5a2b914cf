/*
 * Reads unsigned values from a ByteBuffer in its current byte order, widens signed values by
 * masking, and converts numbers to bytes or binary strings.
 */
package com.galtabex.live.model.codec

import java.math.BigInteger
import java.nio.ByteBuffer

fun ByteBuffer.getUInt32(): Long {
    return this.getInt().let { intToUnsignedLong(it) }
}

fun intToUnsignedLong(value: Int): Long {
    return value.toLong() and 0xffffffffL
}


// Interprets the value as an unsigned 64-bit number
fun uint64ToBigInteger(value: Long): BigInteger {
    // An unsigned shift followed by division by 5 equals unsigned division by 10, and the
    // difference is the last digit, so -1 gives 18446744073709551615.
    val num = (value ushr 1) / 5
    return BigInteger("$num${value - num * 10}")
}

fun ByteBuffer.getUInt8(): Int {
    return this.get().let { byteToUnsignedInt(it) }
}

fun byteToUnsignedInt(b: Byte): Int {
    return b.toInt() and 0xff
}

fun ByteBuffer.getUInt16(): Int {
    return this.getShort().let { shortToUnsignedInt(it) }
}

fun shortToUnsignedInt(value: Short): Int {
    return value.toInt() and 0xffff
}

fun ByteBuffer.getBytes(count: Int): ByteArray? {
    var result: ByteArray? = null
    // Returns null without moving the position when too few bytes remain.
    if (remaining() >= count) {
        result = ByteArray(count)
        get(result)
    }
    return result
}


/**
 * Short gives 1 byte, Int 2 and Long 4, all little-endian; other Number types throw.
 */
fun Number.toUnsignedBytes() = when (this) {
    is Byte -> byteArrayOf(this)
    is Short -> ByteConverter.uint8ToBytes(this)
    is Int -> ByteConverter.int16ToBytes(this)
    is Long -> ByteConverter.uint32ToBytes(this)
    else -> throw RuntimeException("error for type")
}


// Eight-digit binary string of the byte
fun byteToBinaryString(b: Byte): String {
    // Adding 0x100 keeps leading zeros: 5 gives 100000101, which is trimmed to 00000101.
    var result = Integer.toBinaryString((b.toInt() and 0xff) + 0x100)
    result = result.substring(1)
    return result
}

fun intToBinaryString(int: Int): String {
    return Integer.toBinaryString(int)
}

/*
 * Three constants in the unsigned byte range; ParserGroup.parseNext reads the first buffered byte
 * as an unsigned value.
 */
package com.galtabex.live.model.livedomain.ver2

/**
 * 魔数
 * @see ParserGroup.parseNext
 */
object ParserConstants {

    const val TYPE_A = 0x4C
    const val TYPE_B = 0xC4
    const val TYPE_C = 0xF4
}

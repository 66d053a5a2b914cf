/*
 * Accepts an encoded chunk with its timeline value for decoding.
 */
package com.galtabex.h264

interface IDecoder {
    fun putBytes(byteArray: ByteArray, timeline: Long)
}

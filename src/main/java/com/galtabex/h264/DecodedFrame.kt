/*
 * Bundles a byte buffer with its width, height and timeline value.
 */
package com.galtabex.h264

import java.nio.ByteBuffer

data class DecodedFrame(val datas: ByteBuffer, val width: Int, val height: Int, val timeline: Long)

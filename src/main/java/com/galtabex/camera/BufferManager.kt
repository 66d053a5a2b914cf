package com.galtabex.camera

import java.nio.ByteBuffer

/**
 * A ring of [count] direct buffers for video frames. Each [getBuffer] hands out the next buffer in
 * turn, so a frame stays intact until [count] more frames have been taken.
 */
class BufferManager(private val count: Int) {

    private var buffers: Array<ByteBuffer>? = null
    private var next = 0

    fun isInit() = buffers != null

    /** Makes the buffers for I420 frames up to [width] x [height]. */
    @Synchronized
    fun initBuffer(width: Int, height: Int) {
        // One byte more than a full frame: a frame must fit with room to spare.
        val size = width * height * 3 / 2 + 1
        buffers = Array(count) { ByteBuffer.allocateDirect(size) }
        next = 0
    }

    /** The next buffer, or null before [initBuffer] or after [release]. */
    @Synchronized
    fun nextBuffer(): ByteBuffer? {
        val all = buffers ?: return null
        val buffer = all[next]
        next = (next + 1) % all.size
        return buffer
    }

    inline fun getBuffer(block: (ByteBuffer?) -> Unit) = block(nextBuffer())

    @Synchronized
    fun clear() {
        buffers?.forEach { it.clear() }
        next = 0
    }

    @Synchronized
    fun release() {
        buffers = null
        next = 0
    }
}

/*
 * Byte FIFO on one growable array: put appends at position and takeChunk consumes from head. count
 * is both the fullness threshold and the chunk size that take and read use. When an append would
 * reach ALL_SIZE, the unread bytes are moved to the array's front, and the array is doubled first
 * if they still would not fit.
 */
package com.galtabex.live.model.livedomain.player.audio

class BigBytesBuffer(val count: Int = 100, var canWork: Boolean = true, var name: String = "defult") {
    private val TAG = "BigBytesBuffer"

    var ALL_SIZE = 1024 * 1024
    private var buffer = ByteArray(ALL_SIZE)

    var head = 0
    var position = 0
    var bytesSize = 0

    var startTime = 0L
    var putTime = 0L

    fun size() = synchronized(this) {
        // Unread bytes, not chunks.
        position - head
    }

    fun clear() = synchronized(this) {
        head = 0
        position = 0
        bytesSize = 0
        startTime = 0L
    }

    fun hasSpace() = synchronized(this) {
        position - head < count
    }

    fun isFull() = synchronized(this) {
        !hasSpace()
    }

    fun front() = peek(size())

    fun left() = synchronized(this) {
        chunkCount(count)
    }

    fun take() = synchronized(this) {
        takeChunk(count)
    }

    fun chunkCount(i: Int) = synchronized(this) {
        (position - head) / i
    }

    fun takeChunk(i: Int) = synchronized(this) {
        // Does no bounds check, so i must not exceed size(). bytesSize totals consumed bytes until
        // clear.
        ByteArray(i).also {
            System.arraycopy(buffer, head, it, 0, i)
            head += i
            bytesSize += i
        }
    }

    fun put(byteArray: ByteArray) = synchronized(this) {
        // When canWork is false, put drops the data. startTime marks the first put after a clear.
        if (canWork) {
            putTime = System.currentTimeMillis()
            if (startTime == 0L) {
                startTime = System.currentTimeMillis()
            }
            if (position + byteArray.size < ALL_SIZE) {
                realPut(byteArray)
            } else {
                // Example: ALL_SIZE 1048576, head 0, position 1048000, putting 1000 needs 1049000,
                // so the array doubles to 2097152 before compacting.
                checkAllSize(byteArray) {
                    buffer = ByteArray(ALL_SIZE).also { newBytes ->
                        System.arraycopy(buffer, 0, newBytes, 0, buffer.size)
                    }
                }

                // 之前已经用掉的空间已经越来越大了，那么就重新拷贝然后再调整一下
                val copyByte = ByteArray(position - head)
                System.arraycopy(buffer, head, copyByte, 0, copyByte.size)
                System.arraycopy(copyByte, 0, buffer, 0, copyByte.size)
                position = copyByte.size
                if (position + byteArray.size < ALL_SIZE) {
                    realPut(byteArray)
                }
                head = 0
            }
        }
    }

    private fun realPut(bs: ByteArray) {
        System.arraycopy(bs, 0, buffer, position, bs.size)
        position += bs.size
    }

    fun checkAllSize(byteArray: ByteArray, block: () -> Unit) {
        //数据使用的字节个数，以及下一轮可以容纳的往返的数据计算一下需不需要扩容
        if (position + byteArray.size - head > ALL_SIZE) {
            // Keeps doubling until the unread bytes plus the new ones fit; block runs once, after
            // the last doubling.
            ALL_SIZE *= 2
            if (position + byteArray.size - head > ALL_SIZE) {
                checkAllSize(byteArray, block)
            } else {
                block()
            }
        }
    }

    fun peek(i: Int): ByteArray {
        // Copies the unread prefix without moving head.
        return if (i > 0) ByteArray(i).also { System.arraycopy(buffer, head, it, 0, i) } else ByteArray(0)
    }

    fun read(block: (ByteArray) -> Unit) {
        // Drains whole count-byte chunks while at least count bytes remain; a shorter tail stays
        // buffered.
        while (isFull()) {
            block(take())
        }
    }
}

/*
 * Receives raw socket data, cuts it into chunks of at most 4096 bytes, and decodes each non-empty
 * chunk into LiveAction objects with the supplied MessageCodec. Every decoded action goes to the
 * subclass's dispatchAction, in decoding order. Subclasses supply only dispatchAction; chunking
 * and decoding happen here on each onData call.
 */
package com.galtabex.live.model.codec

import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.codec2.MessageCodec
import com.galtabex.live.model.socket.DataListener
import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.IOException

abstract class AbstractActionDispatcher(private val mDataGenerator: MessageCodec) : DataListener {

    // Payloads larger than 4096 bytes are split into chunks of at most 4096 bytes
    private fun splitPayload(bs: ByteArray): MutableList<ByteArray> {
        val list = mutableListOf<ByteArray>()
        // A payload of exactly 4096 bytes stays one chunk, while 10000 bytes give chunks of 4096,
        // 4096 and 1808.
        if (bs.size > 4096) {
            val dataInputStream = DataInputStream(ByteArrayInputStream(bs))
            val byte = ByteArray(4096)
            try {
                while (true) {
                    val readLen = dataInputStream.read(byte)
                    if (readLen == -1) break
                    // The read buffer is reused between reads, so each read is copied out at its
                    // real length.
                    val dst = ByteArray(readLen)
                    System.arraycopy(byte, 0, dst, 0, readLen)
                    list.add(dst)
                }
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    dataInputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            list.add(bs)
        }
        return list
    }


    override fun onData(bs: ByteArray?) {

        // A null payload throws here, and each chunk is decoded on its own without bytes from
        // neighbouring chunks.
        splitPayload(bs!!).forEach {
            if (it.isNotEmpty()) {
                val list = mDataGenerator.decode(it)
                if (list.isNotEmpty()) {
                    list.forEach {
                        dispatchAction(it)
                    }
                }
            }
        }
    }


    abstract fun dispatchAction(action: LiveAction<*>)
}

/*
 * Reassembles video packets for one stream: the low two bits of a packet's first body byte give
 * its package type, and its second byte the stream id. Packets for other streams are dropped.
 * Single packets lose their two header bytes and are delivered at once. Continuation packets are
 * queued until a finishing packet arrives, and that packet is then delivered carrying all queued
 * payloads joined in arrival order.
 */
package com.galtabex.live.model.livedomain.player

import com.galtabex.live.InvocationLogger
import com.galtabex.live.getThread
import com.galtabex.live.model.bean.BasePb
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.nio.ByteBuffer

/**
 * 视频数据合包
 * */
class VideoReceiver(val streamIdSupplier: () -> Byte, val dataCallback: (data: BasePb<*>) -> Unit) {

    /**
     * Package types are read from the low two bits, so type 3 matches none of these and its packet
     * is ignored.
     */
    private var stateSinglePackage: Byte = 0
    private val stateHasMore: Byte = 1
    private val stateFinishPackage: Byte = 2

    val tag = "VideoDataReceiver"

    private val pendingPackets = ArrayList<BasePb<*>>()

    private val dispatcher = getThread("video receiver")

    /**
     * 回调数据
     * */
    private fun dispatchData(pb: BasePb<*>) {
        GlobalScope.launch(dispatcher) {
            dataCallback(pb)
        }
    }




    /**
     * 合包处理
     * */
    fun onVideoData(videoData: BasePb<*>) {
        // Reassembly state is changed only inside coroutines on dispatcher, including clear.
        GlobalScope.launch(dispatcher) {
            // The supplier is asked again for every packet, so a changed stream id applies to
            // later packets.
            if (videoData.rawBody[1] == streamIdSupplier.invoke()) {
                // Examples: 0x06 and 3 gives 2, a finishing packet; the negative byte -3 and 3
                // gives 1, a continuation packet.
                val packageType = ((videoData.rawBody[0]).toInt() and 3).toByte()
                if (packageType == stateSinglePackage) {
                    videoData.apply {
                        rawBody = rawBody.copyOfRange(2,videoData.rawBody.size)
                    }
                    dispatchData(videoData)
                } else if (packageType == stateHasMore) {
                    InvocationLogger.log(tag, "has more:${videoData.rawBody.size}")
                    // Queued with its header still attached, which is stripped when the frame is
                    // assembled.
                    pendingPackets.add(videoData)

                } else if (packageType == stateFinishPackage) {
                    pendingPackets.add(videoData)
                    var size  = 0
                    pendingPackets.forEach {
                        // Example: queued bodies of 10 and 6 bytes plus a 4-byte finishing body
                        // give 8 + 4 + 2 = 14.
                        size += (it.rawBody.size - 2)
                        InvocationLogger.log(tag, "it.rawBody.size :${it.rawBody.size}")
                    }

                    // The buffer is sized exactly, so array() holds only payload bytes with no
                    // unused tail.
                    val byteBuffer = ByteBuffer.allocate(size)
                    pendingPackets.forEach {
                        byteBuffer.put(it.rawBody.copyOfRange(2, it.rawBody.size))
                    }
                    pendingPackets.clear()

                    // The finishing packet's object carries the assembled frame.
                    videoData.rawBody = byteBuffer.array()
                    InvocationLogger.log(tag, "finish package rawResult:${videoData.rawBody.size}")
                    dispatchData(videoData)
                }
            }
        }
    }

    fun clear() {
        GlobalScope.launch(dispatcher) {
            pendingPackets.clear()
        }
    }

}

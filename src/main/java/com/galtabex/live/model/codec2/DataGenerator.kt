/*
 * Splits incoming bytes into messages through a ParserGroup. Audio block packets go to the media
 * callback, and every other message becomes a LiveAction. Outgoing data is framed by DataParser.
 * The listener is kept until release clears it, and after that audio packets are dropped without
 * notice. reset clears the parser group.
 */
package com.galtabex.live.model.codec2

import com.galtabex.live.InvocationLogger
import com.galtabex.live.model.bean.BasePb
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.codec.MessageRegistry
import com.galtabex.live.model.livedomain.ver2.ParserGroup

class DataGenerator(private var listener: MediaDataCallBack?) : MessageCodec {
    companion object {
        private var TAG = "DataGenerator"
    }

    private val parserGroup: ParserGroup = ParserGroup("DataGenerator")

    interface MediaDataCallBack {
        fun onMediaData(basePb: BasePb<*>)
    }

    /**
     * Heads that are not BasePb are logged as ver2 and still become actions. Audio packets never
     * appear in the returned list.
     */
    override fun decode(bytes: ByteArray): List<LiveAction<*>> {
        val result = mutableListOf<LiveAction<*>>()
        val parserLiveData = parserGroup.parse(bytes)
        for (liveData in parserLiveData) {
            InvocationLogger.log(TAG, "downMsg:${(liveData.head as? BasePb<*>)?.protocolId ?: "ver2"}")
            if (liveData.head is BasePb<*>) {
                // Audio packets go to the media callback instead of becoming actions
                if (liveData.head.protocolId == MessageRegistry.DOWN_AUDIO_BLOCK) {
                    InvocationLogger.log(TAG, "audio timeline:${liveData.head.timeLine}")
                    listener?.onMediaData(liveData.head)
                } else {
                    result.add(LiveAction<Any>(liveData))
                }
            } else {
                result.add(LiveAction<Any>(liveData))
            }
        }
        return result
    }

    override fun release() {
        InvocationLogger.log(TAG, "release")
        listener = null
    }

    /**
     * Frames built here carry a zero timeline and a zero reserve field.
     */
    override fun encodeFrame(protocolId: Int, body: ByteArray): ByteArray {
        return DataParser.packMessage(protocolId, body)
    }

    override fun encode(basePb: BasePb<*>): ByteArray {
        return DataParser.serialize(basePb)
    }

    override fun reset() {
        parserGroup.clear()
    }
}

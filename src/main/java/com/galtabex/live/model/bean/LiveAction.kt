/*
 * Wraps a downstream message and exposes its head, payload, protocol id and version. A head that
 * is a BasePb marks VER1, where the payload is the message's data and the id comes from the head.
 * Any other head is read as BaseHeadData for VER2, where the payload is the whole message and the
 * id is the head's type.
 */
package com.galtabex.live.model.bean

import com.galtabex.live.model.codec.MessageRegistry
import com.galtabex.live.model.codec2.DataParser
import com.galtabex.live.model.livedomain.ver2.BaseHeadData
import com.galtabex.live.model.livedomain.ver2.parser.DownMsg
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class LiveAction<DATA : Any>(val downMsg: DownMsg<*, *>) {
    companion object {
        private const val TAG = "LiveAction"
    }

    var basePbBytes: ByteArray? = null

    init {
        // VER1 heads are serialized asynchronously; basePbBytes stays null until done
        if (downMsg.head is BasePb<*>) {
            GlobalScope.launch {
                basePbBytes = DataParser.serialize(downMsg.head as BasePb<*>)
            }
        }
    }

    val PB: DATA? = if (downMsg.head is BasePb<*>) downMsg.data as DATA? else downMsg as DATA?


    val baseHead: BaseHeadData?
        get() = downMsg.head as? BaseHeadData

    val basePb: BasePb<*>?
        get() = downMsg.head as? BasePb<*>

    /**
     * Non-BasePb heads are cast directly to BaseHeadData, so other head types throw
     * ClassCastException.
     */
    val protocolId: Int
        get() = if (downMsg.head is BasePb<*>) {
            (downMsg.head as BasePb<*>).protocolId
        } else {
            (downMsg.head as BaseHeadData).type.toInt()
        }

    val ver: DownMsgType
        get() = if (downMsg.head is BasePb<*>) {
            DownMsgType.VER1
        } else {
            DownMsgType.VER2
        }

    /**
     * Audio and video block payloads are replaced by fixed text; for any other protocol PB is
     * forced non-null.
     */
    override fun toString(): String {
        return "LiveAction{" + "timeline=" + (if (downMsg.head is BasePb<*>) (downMsg.head as BasePb<*>).timeLine else 0L) + "\n" + "basePb=" + downMsg + "," +
                "protocolId:" + protocolId + " " +
                "PB='" + (if (protocolId != MessageRegistry.DOWN_AUDIO_BLOCK && protocolId != MessageRegistry.DOWN_VIDEO_BLOCK) {
            PB!!.toString()
        } else {
            "audo or video"
        }) + '\'' + '}'
    }
}

/*
 * Video player named Capture for stream id 1, whose buffer manager it sizes 1280 by 720.
 */
package com.galtabex.live.model.livedomain.player

import com.galtabex.camera.BufferManager

class CaptureSource(player: DefaultPlayer) : AbsVideoPlayer(player) {

    override fun getName() = "Capture"

    override fun getStreamId(): Byte = 1

    override fun initBuffer(bufferManager: BufferManager) {
        bufferManager.initBuffer(1280, 720)
    }

}

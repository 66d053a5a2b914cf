/*
 * Video player named MultiVideo for stream id 3. It sizes its buffer manager 1280 by 720, as
 * CaptureSource does.
 */
package com.galtabex.live.model.livedomain.player

import com.galtabex.camera.BufferManager

class MultiVideoSource(player: DefaultPlayer) : AbsVideoPlayer(player) {

    override fun getName() = "MultiVideo"

    override fun getStreamId(): Byte = 3

    override fun initBuffer(bufferManager: BufferManager) {
        bufferManager.initBuffer(
            1280,
            720
        )
    }
}

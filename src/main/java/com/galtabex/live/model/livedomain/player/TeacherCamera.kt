/*
 * Sets up a video player that sizes its buffers at 320 by 240 and reports stream id 2.
 */
package com.galtabex.live.model.livedomain.player

import com.galtabex.camera.BufferManager

class TeacherCamera(player: DefaultPlayer) : AbsVideoPlayer(player) {


    override fun initBuffer(bufferManager: BufferManager) {
        bufferManager.initBuffer(320, 240)
    }

    override fun getName() = "TeacherCamera"
    override fun getStreamId(): Byte = 2

}

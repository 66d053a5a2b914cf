/*
 * Contract for a camera component covering state queries, preview, location, parameters, mute,
 * switching, photos and release; frames come in through handleMessage.
 */
package com.galtabex.live.camera

import com.galtabex.camera.CameraParams
import com.galtabex.live.model.livedomain.player.SizeAbleFrame
import com.galtabex.live.model.proto.message.UserLocation

interface CameraController {

    fun setLocation(location: UserLocation)

    fun updateLocation(location: UserLocation)

    fun isShown(): Boolean

    fun isRecording(): Boolean

    fun isPaused(): Boolean

    fun startPreview()

    fun handleMessage(frame: SizeAbleFrame)

    /**
     * params is nullable, so implementations must accept null.
     */
    fun applyParams(params: CameraParams?)

    /**
     * The registered callback receives an Int index and a ByteArray.
     */
    fun setFrameCallback(callback: (index: Int, data: ByteArray) -> Unit)

    fun release()

    fun setMuted(muted: Boolean)

    fun isOpened(): Boolean

    fun switchCamera(): Unit

    fun takePhoto(): Unit

}

package com.galtabex.live.camera

import com.galtabex.camera.CameraParams
import com.galtabex.live.model.livedomain.player.SizeAbleFrame
import com.galtabex.live.model.proto.message.UserLocation

/**
 * What MultiVideoPresenter drives: the row of other users' videos and this user's own camera.
 * The frame callback gets each encoded camera frame with its timestamp.
 */
interface IMultiVideoView {

    val isRecording: Boolean

    fun canOpenCamera(): Boolean

    fun setLocation(location: UserLocation)

    fun updateLocation(location: UserLocation)

    fun switchCamera()

    fun setFrameCallback(callback: (timestamp: Long, data: ByteArray) -> Unit)

    fun setMuted(muted: Boolean)

    fun takePhoto()

    fun applyParams(params: CameraParams?)

    fun startPreview()

    fun release()

    fun handleMessage(frame: SizeAbleFrame)
}

/*
 * Two notifications for camera listeners: the camera opened, and mute changed.
 */
package com.galtabex.live.camera

interface CameraCallback {

    fun onOpened()

    fun onMuteChanged(mute: Boolean)

}

package com.galtabex.camera

/** What the teacher asks of the student's camera: frames a second and picture size. */
data class CameraParams(val frameRate: Int, val width: Int, val height: Int)

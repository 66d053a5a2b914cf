package com.galtabex.camera

import android.content.Context
import android.util.AttributeSet
import com.otaliastudios.cameraview.CameraView

/** The student's camera preview in the live room (layout_camera_container). */
class KLiveCamera @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    CameraView(context, attrs)

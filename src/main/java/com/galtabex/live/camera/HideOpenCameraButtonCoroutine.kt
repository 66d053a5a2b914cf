/*
 * Suspends the caller, then sets the binding's camera text view to GONE.
 */
package com.galtabex.live.camera

import android.view.View
import com.galtabex.live.binding.CameraContainerBinding
import kotlinx.coroutines.delay

/**
 * 五秒后隐藏开启按钮
 */
internal suspend fun hideOpenCameraButton(binding: CameraContainerBinding) {
    // If the coroutine is cancelled during this wait, the view is never hidden.
    delay(5000)
    binding.cameraText.visibility = View.GONE
}

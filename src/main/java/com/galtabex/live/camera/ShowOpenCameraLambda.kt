/*
 * A function object that ignores its View argument, makes the camera text visible, and then calls
 * the view's goneOpenButton with the same binding.
 */
package com.galtabex.live.camera

import android.view.View
import com.galtabex.live.binding.CameraContainerBinding

internal class ShowOpenCameraLambda(
        private val binding: CameraContainerBinding,
        private val multiVideoView: MultiVideoView) : (View) -> Unit {
    override fun invoke(p1: View) {
        binding.cameraText.visibility = View.VISIBLE
        multiVideoView.goneOpenButton(binding)
    }
}

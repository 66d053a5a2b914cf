/*
 * Click handler that asks the view's presenter to switch the camera and then calls the view's
 * goneOpenButton with the same binding.
 */
package com.galtabex.live.camera

import android.view.View
import com.galtabex.live.binding.CameraContainerBinding

internal class OpenCameraClickListener(private val binding: CameraContainerBinding, private val multiVideoView: MultiVideoView) : View.OnClickListener {
    override fun onClick(view: View) {
        // With no presenter set, the switch is skipped but goneOpenButton still runs.
        multiVideoView.presenter?.clickCameraSwitcher()
        multiVideoView.goneOpenButton(binding)
    }
}

/*
 * Inflates a user's video tile into the multi-video container and wires up its error hook and
 * per-user frame callback, then adds it to viewList and refreshes the layout. A repeat call for
 * the same candidateId replaces that user's frame callback.
 */
package com.galtabex.live.camera

import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.galtabex.live.Env
import com.galtabex.live.R
import com.galtabex.live.binding.VideoItemBinding
import com.galtabex.live.log.log
import com.galtabex.live.model.livedomain.player.SizeAbleFrame
import com.galtabex.live.model.proto.message.UserLocation
import com.galtabex.live.runOnUiThread
import java.nio.ByteBuffer
import kotlinx.coroutines.delay

internal suspend fun createVideoItem(multiVideoView: MultiVideoView, userLocation: UserLocation) {
    // The current user's own item is skipped while this user's own camera is publishing
    if (userLocation.candidateId == Env.sLogin?.userId && multiVideoView.isRecording) {
        return
    }
    // Frames that arrive within 500 ms of this time are dropped below.
    val createTime = System.currentTimeMillis()
    // Attaching to the container here adds the view at once, separately from viewList.
    val itemBinding = DataBindingUtil.inflate<VideoItemBinding>(LayoutInflater.from(multiVideoView.context), R.layout.layout_video_item, multiVideoView.databinding.multiVideoLayout, true)
    log(itemBinding.javaClass.name, "userLocation.candidateName:" + userLocation.candidateName)
    itemBinding.title.text = userLocation.candidateName

    itemBinding.yuvView.setErrorCallback {
        multiVideoView.runOnUiThread {
            multiVideoView.markVideoUpdating(userLocation)
            // After a render error the user stays marked as updating for 100 ms.
            delay(100)
            multiVideoView.clearVideoUpdating(userLocation)
        }
    }

    val imageView = itemBinding.image
    imageView.visibility = if (!multiVideoView.hasVideo(userLocation)) View.VISIBLE else View.GONE
    multiVideoView.frameCallbacks[userLocation.candidateId] = { frame: SizeAbleFrame ->
        if (System.currentTimeMillis() - createTime > 500) {
            log(itemBinding.javaClass.name, "frameCallback:${frame.userLocation.candidateId}")
            // Null frame data is rendered as an empty buffer.
            itemBinding.yuvView.renderFrame(frame.datas ?: ByteBuffer.allocate(0), frame.userLocation.w.toInt(), frame.userLocation.h.toInt())
        }
    }
    itemBinding.root.tag = userLocation
    multiVideoView.viewList.add(itemBinding.root)
    multiVideoView.refreshLayout()
}

/*
 * Handles an exception from new-style PPT rendering. It logs the message under the fragment's log
 * tag, then shows an error dialog with code -1. The retry callback reads the public url, page and
 * size fields.
 */
package com.galtabex.live.playback.ui

import com.galtabex.live.LiveSdkImpl
import com.galtabex.live.model.proto.message.Size

/**
 * 新ppt渲染发生异常的处理函数
 */
internal class NewPptErrorHandler(
    val fragment: PlayerFragment,
    val url: String,
    val page: Int,
    val size: Size
) : Function1<Exception, Unit> {
    override fun invoke(exception: Exception) {
        LiveSdkImpl.log(fragment.logTag, "new show ppt error:" + exception.message)
        fragment.showErrorDialog(-1, "ppt显示失败", NewPptRetryCallback(this))
    }
}

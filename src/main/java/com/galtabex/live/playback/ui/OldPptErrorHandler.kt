/*
 * Handles a PDF viewer error during old-style PPT rendering. It logs the message, reports a
 * PdfParseError playback failure, then shows an error dialog with code -1. Its retry, through
 * OldPptRetryCallback, reloads the same url, page and size from this handler's public fields.
 */
package com.galtabex.live.playback.ui

import com.github.barteksc.pdfviewer.listener.OnErrorListener
import com.galtabex.live.LiveSdkImpl
import com.galtabex.live.model.LiveReportManager
import com.galtabex.live.model.proto.message.ErrorType
import com.galtabex.live.model.proto.message.Size

/**
 * 老ppt渲染发生异常的处理函数
 */
internal class OldPptErrorHandler(
    val fragment: PlayerFragment,
    val url: String,
    val page: Int,
    val size: Size
) : OnErrorListener {

    override fun onError(error: Throwable) {
        LiveSdkImpl.log(fragment.logTag, "old show ppt error:" + error.message)
        LiveReportManager.instance.reportPlaybackFail(ErrorType.PdfParseError)
        fragment.showErrorDialog(-1, "ppt显示失败", OldPptRetryCallback(this))
    }


}

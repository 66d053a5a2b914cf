/*
 * Retry action for NewPptErrorHandler. It ignores the error code and calls showPpt again with the
 * handler's stored url, page and size.
 */
package com.galtabex.live.playback.ui

import com.galtabex.live.model.ResultCallback

internal class NewPptRetryCallback(private val handler: NewPptErrorHandler) : ResultCallback<Int> {

    override fun accept(errorCode: Int) {
        handler.fragment.showPpt(handler.url, handler.page, handler.size)
    }
}

/*
 * Retry action for OldPptErrorHandler. It ignores the error code and calls showPpt again with the
 * handler's url, page and size.
 */
package com.galtabex.live.playback.ui

import com.galtabex.live.model.ResultCallback

internal class OldPptRetryCallback(private val handler: OldPptErrorHandler) : ResultCallback<Int> {

    override fun accept(errorCode: Int) {
        handler.fragment.showPpt(handler.url, handler.page, handler.size)
    }
}

/*
 * Listener that is told either that a connection succeeded or about an error, which may be null.
 */
package com.galtabex.live.model

import com.galtabex.live.model.proto.message.DownError

internal interface DownloadListener {
    fun onError(error: DownError?)

    fun onConnected()
}

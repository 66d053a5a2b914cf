/*
 * ResultCallback for DownMediaMetaResponse. accept reads the response's clipEnd and clipStart
 * values and stores neither.
 */
package com.galtabex.live.main.presenter

import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.proto.message.DownMediaMetaResponse

object MediaMetaCallback : ResultCallback<DownMediaMetaResponse> {
    override fun accept(downPlaybackResponse: DownMediaMetaResponse) {
        downPlaybackResponse.clipEnd
        downPlaybackResponse.clipStart
    }
}

/*
 * No-op PlaybackInfo callback that MessageCenter uses as playbackInfoCallback's default, so the
 * property is never null.
 */
package com.galtabex.live.model.codec

import com.galtabex.live.model.http.bean.PlaybackInfo

internal object EmptyPlaybackInfoCallback : (PlaybackInfo) -> Unit {
    override fun invoke(p1: PlaybackInfo) {

    }
}

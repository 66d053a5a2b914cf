/*
 * Singleton consumer of RoomInfo that ignores every value it receives and returns nothing.
 */
package com.galtabex.live.playback.ui

import com.galtabex.live.RoomInfo

/**
 * 黑洞
 */
internal object NoOpConsumer : Function1<RoomInfo, Unit> {
    override fun invoke(p1: RoomInfo) {
    }
}

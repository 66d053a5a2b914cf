/*
 * Singleton two-Int consumer that ignores both arguments and returns nothing.
 */
package com.galtabex.live.playback.ui

/**
 * 黑洞
 */
internal object NoOpIntConsumer : Function2<Int, Int, Unit> {
    override fun invoke(p1: Int, p2: Int) {
    }
}

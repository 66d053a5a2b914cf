/*
 * Converts between PCM byte counts and milliseconds at 96 bytes per ms, truncating.
 */
package com.galtabex.live.model.livedomain.player

object PcmTimeUtil {

    @JvmStatic
    fun pcmBytesToMs(size: Int): Int {
        return size / 48 / 2
    }

    @JvmStatic
    fun msToPcmBytes(time: Int): Int {
        return time * 96
    }

}

/*
 * Describes where audio playback state comes from: start/stop notifications, plus readiness and
 * playing queries.
 */
package com.galtabex.live.model.livedomain.player.audio

/**
 * 播放状态改变事件源
 */
interface AudioStateSource {

    /**
     * 音频播放true和停止false的回调
     */
    fun setStateListener(listener: (Boolean) -> Unit)

    /**
     * 播放器是否已经启动了,不一定真正播放出声音
     * 停止播放的时候就已经没有在启动了
     */
    fun isReady(): Boolean
    fun isPlaying(): Boolean
}

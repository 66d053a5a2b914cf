package com.galtabex.classroom.view

/**
 * 具备播放器控制能力的接口
 */
interface PlayerControlListener {
    /**
     * 设置控制栏的显示状态
     */
    fun setVisible(show: Boolean)

    /**
     * 播放器是否静音
     */
    fun setMuted(isMute: Boolean)

    /**
     * 播放器重置
     */
    fun reset()
}

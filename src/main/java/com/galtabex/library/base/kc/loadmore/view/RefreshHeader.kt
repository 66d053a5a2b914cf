package com.galtabex.library.base.kc.loadmore.view

/**
 * 下拉刷新头部：随下拉、刷新、完成各阶段更新自己的显示
 */
interface RefreshHeader {
    /** 回到初始状态 */
    fun reset()

    /** 开始下拉 */
    fun pull()

    /** 正在刷新 */
    fun refreshing()

    /** 刷新完成 */
    fun complete()

    /**
     * 下拉位置变化
     * @param currentPos 当前位置
     * @param lastPos 上次位置
     * @param refreshPos 松手即刷新的位置
     * @param isTouch 手指是否还在屏幕上
     */
    fun onPositionChange(currentPos: Float, lastPos: Float, refreshPos: Float, isTouch: Boolean, state: State)
}

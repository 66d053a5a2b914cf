package com.zenletia.galtabex.common.tomato.progressbar

/**
 * @desc 番茄钟
 */
interface TomatoTimer {
    /**
     * 时间更新
     *
     * @param millisInFuture 剩余时间
     */
    abstract fun onTick(millisInFuture: Long)
    /**
     * @param state 状态
     * @param slot 时间分片
     */
    abstract fun onStateChange(state:TomatoState,slot:Int)

}

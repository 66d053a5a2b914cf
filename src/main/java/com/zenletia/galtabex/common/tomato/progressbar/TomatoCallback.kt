/*
 * Declares the countdown's lifecycle hooks (start, stop, pause, resume, finish and reset), plus a
 * state-change hook that receives the progress bar and its state text.
 */
package com.zenletia.galtabex.common.tomato.progressbar

public interface TomatoCallback {
    /**
     *  开始计时
     */
    fun onStart()

    /**
     * 停止计时
     */
    fun onStop()

    /**
     * 暂停计时
     */
    fun onPause()

    /**
     * 恢复计时
     */
    fun onResume()

    /**
     * 倒计时结束回调
     */
    fun onFinish()

    /**
     *  更新通知栏显示
     */
    fun onStateChanged(progressBar: TomatoProgressBar, state: String)

    /**
     * 重置
     */
    fun onReset()
}

/*
 * Control callbacks for the tomato timer. Only onStart receives the progress bar and an id.
 */
package com.zenletia.galtabex.common.tomato.progressbar

/**
 * 番茄钟计时控制
 */
interface ITomatoTimer {
    fun onStart(tomatoProgressBar: TomatoProgressBar, id: String)

    fun onContinue()

    fun onPause()

    fun onRest()

    fun onSkipRest()

    fun onFinish()

    fun onCompleted()
}

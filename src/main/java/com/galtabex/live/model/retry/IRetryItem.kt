/*
 * One attempt, which reports a success flag and a result to its callback.
 */
package com.galtabex.live.model.retry

interface IRetryItem<R> {

    fun doRequest(callback: (status: Boolean, result: R?) -> Unit)

}

/*
 * Builds a RetryAble from a list of data by converting each element into an IRetryItem. It then
 * runs the items one after another until one succeeds or all of them fail.
 */
package com.galtabex.live.model.retry

import com.galtabex.live.log.doLog

interface IRetryAble<R> {
    companion object {
        fun <R, D> retry(datas: List<D>, conversion: (D) -> IRetryItem<R>, callback: (R?) -> Unit) {
            var retryAble = RetryAble<R>()
            datas.forEach { data ->
                retryAble.retryItems.add(conversion.invoke(data))
            }
            doLog(this::class.java.name, "retry count:${retryAble.retryItems.size} datas:${datas.size}")
            retryAble.realDoRequest(callback)
        }
    }

    var retryItems: ArrayList<IRetryItem<R>>

    fun realDoRequest(callback: (R?) -> Unit)
}

/*
 * Tries the items in list order and starts the next one only after the previous one reports
 * failure.
 */
package com.galtabex.live.model.retry

import com.galtabex.live.log.doLog

class RetryAble<R>() : IRetryAble<R> {
    override var retryItems: ArrayList<IRetryItem<R>> = arrayListOf()
    /**
     * Index of the item now running; it only moves forward.
     */
    private var position = 0
    override fun realDoRequest(callback: (R?) -> Unit) {
        retryItems[position].doRequest { status, result ->
            if (status) {
                callback.invoke(result)
            } else {
                doLog(this::class.java.name, "retry $position ${retryItems[position]} all:${retryItems.lastIndex}")
                if (position < retryItems.lastIndex) {
                    position++
                    realDoRequest(callback)
                } else {
                    // After the last item fails, the caller gets that item's result, which may be
                    // null.
                    callback.invoke(result)
                }
            }
        }
    }
}

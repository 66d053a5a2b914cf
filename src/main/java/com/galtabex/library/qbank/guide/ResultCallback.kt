package com.galtabex.library.qbank.guide

/**
 * Holds a result in data and reports failures through onError.
 */
interface ResultCallback<R> {
    var data: R
    fun onError(e: Throwable)
}

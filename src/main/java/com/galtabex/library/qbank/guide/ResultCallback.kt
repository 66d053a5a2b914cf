/*
 * Callback contract that gets and sets a typed result value and reports errors.
 */
package com.galtabex.library.qbank.guide

interface ResultCallback<R> {
    fun getData(): R
    fun setData(data: R)
    fun onError(throwable: Throwable)
}

/*
 * Pairs a PageLiveData page state with optional data. The factory functions fix the state, and
 * only success carries data.
 */
package com.zenletia.galtabex

import com.galtabex.library.base.common.PageLiveData

data class DataState<out T>(val state: PageLiveData, val data: T? = null) {
    companion object {
        fun <T> empty(): DataState<T> {
            return DataState(PageLiveData.EMPTY)
        }

        /**
         * State is NORMAL even when data is null.
         */
        fun <T> success(data: T?): DataState<T> {
            return DataState(PageLiveData.NORMAL, data)
        }

        fun <T> error(): DataState<T> {
            return DataState(PageLiveData.ERROR)
        }

        fun <T> loading(): DataState<T> {
            return DataState(PageLiveData.LOADING)
        }
    }
}

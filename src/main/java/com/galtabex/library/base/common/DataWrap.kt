/*
 * Bundles a PageLiveData state with optional data and exception. success, wrap, of, result and
 * content all give NORMAL; empty gives EMPTY; loading gives LOADING; and error, failure and fail
 * give ERROR.
 */
package com.galtabex.library.base.common

/**
 * 请求结果与页面状态的组合：state 交给 pageLiveData，data 交给页面
 */
class DataWrap<T>(val state: PageLiveData, val data: T? = null, val exception: Throwable? = null) {

    fun state() = state

    fun data() = data

    companion object {
        @JvmStatic
        fun <T> success(data: T?) = DataWrap(PageLiveData.NORMAL, data)

        /** 不论有无数据都是正常状态，数据由观察者判断 */
        @JvmStatic
        fun <T> wrap(data: T?) = DataWrap(PageLiveData.NORMAL, data)

        @JvmStatic
        fun <T> of(data: T?) = wrap(data)

        @JvmStatic
        fun <T> result(data: T?) = wrap(data)

        @JvmStatic
        fun <T> content(data: T?) = success(data)

        @JvmStatic
        fun <T> empty(data: T? = null) = DataWrap(PageLiveData.EMPTY, data)

        @JvmStatic
        fun <T> loading() = DataWrap<T>(PageLiveData.LOADING)

        /**
         * When both are given, exception wins over throwable; error(throwable = t) stores t.
         */
        @JvmStatic
        fun <T> error(data: T? = null, exception: Throwable? = null, throwable: Throwable? = null) =
                DataWrap(PageLiveData.ERROR, data, exception ?: throwable)

        /**
         * Carries neither data nor an exception.
         */
        @JvmStatic
        fun <T> failure() = DataWrap<T>(PageLiveData.ERROR)

        @JvmStatic
        fun <T> fail() = failure<T>()
    }
}

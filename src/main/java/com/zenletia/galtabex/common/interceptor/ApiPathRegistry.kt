package com.zenletia.galtabex.common.interceptor

import okhttp3.Interceptor
import okhttp3.Response
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Holds the api paths a screen registers; requests pass through unchanged.
 */
class ApiPathRegistry : Interceptor {

    companion object {
        val paths = CopyOnWriteArraySet<String>()

        @JvmStatic
        fun addPath(path: String) {
            paths.add(path)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response = chain.proceed(chain.request())
}

/*
 * Replaces the User-Agent header on every request with one fixed string built from OkHttp's
 * default agent, then forwards the request.
 */
package com.zenletia.galtabex.common.interceptor

import com.zenletia.galtabex.util.AppUtils
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.Version

class UserAgentInterceptor : Interceptor {

    /**
     * Built once per interceptor instance and reused for every request it handles.
     */
    private val userAgent: String = AppUtils.buildUserAgent(Version.userAgent(), true)

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val oldRequest = chain.request()

        val oldRequestHeaders = oldRequest.headers()
        val userAgentBuilder = oldRequestHeaders.newBuilder()

        // set drops any User-Agent values the caller already put on the request before adding this
        // one.
        userAgentBuilder.set("User-Agent", userAgent)

        val userAgentHeader = userAgentBuilder.build()

        val newRequest = oldRequest.newBuilder().headers(userAgentHeader).build()

        return chain.proceed(newRequest)
    }
}

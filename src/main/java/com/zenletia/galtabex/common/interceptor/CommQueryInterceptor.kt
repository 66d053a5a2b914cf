/*
 * Rewrites each outgoing request's URL so it carries every parameter from
 * DeviceInfo.getDeviceInfo() plus an apiVer value, then passes the rebuilt request down the chain
 * and returns its response unchanged.
 */
package com.zenletia.galtabex.common.interceptor

import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.response.DeviceInfo
import com.zenletia.galtabex.AppConfig
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 为所有请求添加公共查询参数，其中 apiVer 根据请求域名取 2 或者 3
 */
class CommQueryInterceptor : Interceptor {


    override fun intercept(chain: Interceptor.Chain): Response {

        val oldRequest = chain.request()

        val urlNewBuilder = oldRequest.url().newBuilder()

        val params = DeviceInfo.getDeviceInfo()

        var currentHost = urlNewBuilder.build().host()

        val envS = AppConfig.apiVersion2

        val envS2 = AppConfig.apiVersion3

        // Both checks always run because `or` does not short-circuit; a host found in either
        // AppConfig value gets "2", and any other host gets "3".
        val apiVer = if (envS.contains(currentHost) or envS2.contains(currentHost)) {
            "2"
        } else {
            "3"
        }

        params["apiVer"] = apiVer

        for (key in params.keys) {
            // setQueryParameter replaces existing values of the same name, so a parameter already
            // in the URL is overwritten, not duplicated.
            urlNewBuilder.setQueryParameter(key, params[key])
        }


        val httpUrl = urlNewBuilder.build()



        TagLogger.info("CommQueryInterceptor", "httpUrl = $httpUrl")


        val newRequest = oldRequest.newBuilder()
            .url(httpUrl)
            .build()

        val response = chain.proceed(newRequest)

        return response
    }

}

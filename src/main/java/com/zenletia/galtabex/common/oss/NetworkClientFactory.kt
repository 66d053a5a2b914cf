/*
 * Builds Retrofit instances whose OkHttp client takes its timeouts from the caller and its
 * interceptors from RequestConfig, parses responses with Gson, and can return calls as RxJava 2
 * types. RequestConfig is read only when a client is built, so changes made later do not reach
 * clients that already exist.
 */
package com.zenletia.galtabex.common.oss

import com.facebook.stetho.okhttp3.StethoInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmOverloads

/**
 * 网络框架配置
 */
object NetworkClientFactory {
    /**
     * Timeouts are in seconds, and read and write default to the connect value:
     * createRetrofit(host, 10) gives 10 s for all three, and createRetrofit(host) gives 20 s.
     */
    @JvmStatic
    @JvmOverloads
    fun createRetrofit(
        host: String,
        connectTimeOut: Long = 20,
        readTimeOut: Long = connectTimeOut,
        writeTimeOut: Long = connectTimeOut
    ): Retrofit {
        val okHttpClient = createOkHttpClient(connectTimeOut, readTimeOut, writeTimeOut, TimeUnit.SECONDS)
        return Retrofit.Builder()
                .baseUrl(host)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }

    @JvmStatic
    fun createOkHttpClient(
        connectTimeOut: Long,
        readTimeOut: Long,
        writeTimeOut: Long,
        timeUnit: TimeUnit
    ): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(connectTimeOut, timeUnit)
        builder.readTimeout(readTimeOut, timeUnit)
        builder.writeTimeout(writeTimeOut, timeUnit)

        // project specifc interceptors
        RequestConfig.interceptors?.forEach {
            builder.addInterceptor(it)
        }
        if (RequestConfig.stethoEnabled) {
            // Added as a network interceptor, so Stetho sees each request as sent on the wire.
            builder.addNetworkInterceptor(StethoInterceptor())
        }

        return builder.build()
    }
}

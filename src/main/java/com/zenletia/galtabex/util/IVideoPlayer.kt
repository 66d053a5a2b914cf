package com.zenletia.galtabex.util

import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink
import java.io.File

/**
 * Downloads one file (a web page's image) to a path off the main thread; the callback says on the
 * main thread whether the file was written.
 */
object IVideoPlayer {

    interface Callback {
        fun onComplete(complete: Boolean)
    }

    @JvmStatic
    fun downloadFile(url: String, path: String, callback: Callback) {
        RxUtils.subscribeCallback(object : RxUtils.ResultCallback<Boolean> {
            override fun provide(): Boolean {
                val file = File(path)
                if (!file.parentFile.exists() && !file.parentFile.mkdirs()) return false
                OkHttpClient().newCall(Request.Builder().url(url).build()).execute().use { response ->
                    val body = response.body() ?: return false
                    if (!response.isSuccessful) return false
                    file.sink().buffer().use { it.writeAll(body.source()) }
                }
                return true
            }

            override fun onSuccess(data: Boolean) = callback.onComplete(data)

            override fun onError(throwable: Throwable) = callback.onComplete(false)
        })
    }
}

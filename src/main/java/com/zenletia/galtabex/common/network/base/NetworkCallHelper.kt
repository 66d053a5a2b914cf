package com.zenletia.galtabex.common.network.base

import com.zenletia.galtabex.common.network.base.bean.BaseApi
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object NetworkCallHelper {

    /**
     * Enqueues the call; a reply that is no success, or a failed call, reaches onFail.
     */
    @JvmStatic
    fun <T> request(call: Call<BaseApi<T>>, callback: ResponseCallback<T>) {
        call.enqueue(object : Callback<BaseApi<T>> {
            override fun onResponse(call: Call<BaseApi<T>>, response: Response<BaseApi<T>>) {
                val body = response.body()
                if (body != null && body.isRequestSuccess) {
                    callback.onSuccess(body.data)
                } else {
                    callback.onFail(body?.code ?: response.code(), body?.msg ?: response.message())
                }
            }

            override fun onFailure(call: Call<BaseApi<T>>, t: Throwable) {
                callback.onFail(-1, t.message)
            }
        })
    }
}

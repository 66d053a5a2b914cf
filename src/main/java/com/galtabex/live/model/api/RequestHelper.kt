package com.galtabex.live.model.api

import com.zenletia.galtabex.common.network.base.bean.BaseApi
import retrofit2.Call

/**
 * Runs one live API call: [request] on the default service, [load] on a service of the caller's
 * choice. The outcome goes to the callback through [RetrofitClient.request].
 */
object RequestHelper {

    @JvmStatic
    fun <D> request(
        params: Map<String, String>,
        call: (LiveApiService, Map<String, String>) -> Call<BaseApi<D>>,
        callback: RetrofitClient.ResultCallback<D>
    ) {
        RetrofitClient.request(call(RetrofitClient.getApi(), params), callback)
    }

    inline fun <D, reified S> load(
        params: Map<String, String>,
        call: (S, Map<String, String>) -> Call<BaseApi<D>>,
        callback: RetrofitClient.ResultCallback<D>
    ) {
        val service = RetrofitClient.getDefaultRetrofit().create(S::class.java)
        RetrofitClient.request(call(service, params), callback)
    }
}

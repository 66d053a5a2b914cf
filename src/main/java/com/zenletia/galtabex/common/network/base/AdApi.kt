/*
 * Retrofit interface with suspend functions that each return the server's BaseApi wrapper. The
 * splash ad is fetched from a fixed path, and requestByUrl takes its full address and query map
 * from the caller.
 */
package com.zenletia.galtabex.common.network.base

import com.zenletia.galtabex.common.model.bean.AdBean
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.order.bean.MyOrderListEntity
import retrofit2.http.GET
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Coroutine calls on the common host.
 */
interface AdApi {

    @GET("/api/promote/newStartUpAd")
    suspend fun getSplashAd(): BaseApi<AdBean>

    @GET
    suspend fun requestByUrl(@Url url: String, @QueryMap params: Map<String, String>): BaseApi<MyOrderListEntity>
}

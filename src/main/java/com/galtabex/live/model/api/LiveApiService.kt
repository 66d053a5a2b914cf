package com.galtabex.live.model.api

import com.galtabex.live.model.http.bean.InitInfo
import com.galtabex.live.model.http.bean.PlaybackInfo
import com.galtabex.live.model.http.bean.TestNetState
import com.galtabex.live.model.bean.PortList
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.QueryMap

/**
 * 直播业务相关的接口请求
 */
interface LiveApiService {

    /**
     * 网络状态测试
     */
    @GET("summary")
    fun test(): Call<TestNetState>

    /**
     * 请求房间配置接口
     */
    @GET("api/room/config")
    fun getRoomConfig(@QueryMap params: Map<String, String>): Call<BaseApi<InitInfo>>

    /**
     * 上报系统信息
     */
    @Headers("Content-Type: image/png")
    @POST("report/sys")
    fun reportSys(@QueryMap params: Map<String, String>, @Body image: RequestBody): Call<BaseApi<String>>

    /**
     * 请求回放信息
     */
    @GET("api/room/playback")
    fun getPlayback(@QueryMap params: Map<String, String>): Call<BaseApi<PlaybackInfo>>

    /**
     * 核心上报
     */
    @POST("api/core/report")
    fun reportCore(@QueryMap params: Map<String, String>): Call<BaseApi<Any>>

    /**
     * 获取translator的调度列表
     */
    @GET("api/translator/schedule")
    fun getSchedule(@QueryMap params: Map<String, String>): Call<BaseApi<PortList>>

    /**
     * 选择translator
     */
    @POST("api/translator/select")
    fun selectTranslator(@QueryMap params: Map<String, String>): Call<BaseApi<PortList>>


}

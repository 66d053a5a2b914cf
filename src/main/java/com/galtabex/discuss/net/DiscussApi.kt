package com.galtabex.discuss.net

import com.galtabex.discuss.DiscussManager
import com.galtabex.discuss.net.bean.LoginResponse
import com.galtabex.discuss.net.bean.PlaybackIndexResponse
import com.galtabex.discuss.net.bean.PollingResponse
import com.galtabex.discuss.net.bean.ServerListResponse
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit service of the chat server (createRequest() on DiscussManager.httpHost; the socket
 * server list on DiscussManager.webSocketHost). Packets go as protobuf frames (DataGenerate) and
 * come back as frame bytes in data.
 */
interface DiscussApi {

    /** The socket servers to connect to. */
    @get:GET("discuss/serverList")
    val serviceList: Observable<BaseApi<ServerListResponse>>

    /** Logs in with an upDiscussConnectPacket frame; the reply frames carry the token. */
    @POST("discuss/login")
    fun login(@Body body: RequestBody): Observable<BaseApi<LoginResponse>>

    /** One long poll for the frames sent since the last one. */
    @GET("discuss/polling")
    fun polling(@Query("token") token: String): Observable<BaseApi<PollingResponse>>

    /** Sends an upDiscussMessagePacket frame. */
    @POST("discuss/send")
    fun sendMessage(@Body body: RequestBody): Observable<BaseApi<String>>

    @GET("discuss/playback/index")
    fun playbackIndex(
        @Query("roomId") roomId: String?,
        @Query("classId") classId: Int?,
        @Query("ts") ts: Long?,
        @Query("sign") sign: String?
    ): Observable<BaseApi<PlaybackIndexResponse>>

    object PlaybackApi {
        /** The playback chat index of the room and class DiscussManager.init was given. */
        fun getIndex(api: DiscussApi): Observable<BaseApi<PlaybackIndexResponse>> =
            DiscussManager.chatBean.let { api.playbackIndex(it?.roomId, it?.classId, it?.ts, it?.sign) }
    }
}

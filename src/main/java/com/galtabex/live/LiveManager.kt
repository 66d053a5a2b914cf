/*
 * Declares the contract between host code and the live player: registering room and player
 * listeners, setting business name, environment and HLS keys, logging in with a RoomInfo callback,
 * sending and handling External messages, and reading the player surface, stream ID and last
 * DownError. LiveSdkImpl passes instances to host code through the callback given to
 * createPlayerFragment.
 */
package com.galtabex.live

import com.galtabex.live.model.bean.Login
import com.galtabex.live.model.proto.message.DownError
import com.galtabex.live.model.proto.message.External
import com.galtabex.live.playback.ui.VideoSurface

/**
 * 业务方通过该接口和播放器交互
 * 该接口只有在回调中才会提供，后续所有接口调用都基于该接口
 */
interface LiveManager {

    /**
     *注册回调
     * */
    fun setLiveListener(listener: LiveMessageListener)

    /**
     * 发送[external]
     * */
    fun sendExternalMessage(external: ExternalMessage)

    /**
     * 登录服务器
     * */
    fun login(login: Login, env: String, block: (RoomInfo) -> Unit)


    /**
     * Takes a PlayerViews receiver, which is separate from the LiveMessageListener registered by
     * setLiveListener.
     */
    fun setEventListener(listener: PlayerViews)

    fun setLiveId(stopId: String)

    /**
     * 设置业务名称、版本和环境
     * */
    fun init(bizName: String, version: String, env: String)


    /**
     * 设置加密key
     * [hlsData] 加密key list
     * */
    fun setHlsSources(hlsData: List<HlsData>, env: String)

    /**
     * 是否发生错误
     * */
    fun getError(): DownError?

    /**
     * 获取播放器
     * */
    fun getPlayer(): VideoSurface

    /**
     * 处理外部透传消息.
     * */
    fun setExternalMessageHandler(handler: ((External) -> Unit))

    /**
     * 返回直播流ID.
     * */
    fun getStreamId(): String?
}

/*
 * Chooses and switches the transport behind the live discussion. start fetches a server list and,
 * if it has at least one entry, connects a LiveWebSocketClient to the first host. An empty list, a
 * failed fetch or a socket error falls back to LiveHttpClient polling. While polling, a runnable
 * posted on the data center's handler tries the socket path again two minutes later. Text sent
 * through this class goes to whichever transport dataSource currently holds.
 */
package com.galtabex.discuss.live

import com.galtabex.discuss.DiscussDataCenter
import com.galtabex.discuss.DiscussManager
import com.galtabex.discuss.net.DiscussApi
import com.galtabex.discuss.common.log as log2
import com.galtabex.discuss.net.bean.ServerListResponse
import com.galtabex.discuss.tracker.DiscussEvent
import com.galtabex.discuss.tracker.DiscussEventReporter
import com.zenletia.galtabex.common.network.base.BaseRequestHelper.Companion.sendRequestWithListener
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.NetworkClientFactory

class LiveDiscussDataSource(
    val discussDataCenter: DiscussDataCenter
) : LiveDataSource {


    /**
     * Transport that send forwards to; it stays null until start's server-list request settles,
     * and while it is null, messages are dropped.
     */
    private var dataSource: LiveDataSource? = null
    private var socketClient: LiveWebSocketClient? = null
    private var httpClient: LiveHttpClient? = null

    private val dataGenerate: DataGenerate = DataGenerate()

    /**
     * Generation counter: start and release both bump it, and each callback compares its captured
     * value, so if start takes 1 and release moves it to 2, a late reply tagged 1 returns early.
     */
    private var requestToken = 0

    private val reuseSocketRunnable = Runnable {
        // 释放轮训
        httpClient?.release(false)
        dataSource = null
        // 开始 socket 
        useSocketClient()
    }

    /**
     * Placed after the property initializers so dataGenerate and reuseSocketRunnable exist when
     * start runs during construction.
     */
    init {
        start()
    }

    override fun send(message: String) {
        dataSource?.send(message)
    }

    override fun start() {
        val token = ++requestToken

        NetworkClientFactory.createRetrofit(DiscussManager.webSocketHost)
            .create(DiscussApi::class.java)
            .serviceList
            .sendRequestWithListener(object : ResultCallback<ServerListResponse> {
                override fun onSuccess(response: ServerListResponse?) {
                    if (token != requestToken) return
                    val ws = response?.data?.ws ?: emptyList()
                    if (ws.isEmpty()) {
                        // 服务列表是空的，使用轮训
                        log2(TAG, "没有可用的连接")
                        DiscussManager.targetIP = ""
                        useHttpClient()
                        // 上报
                        DiscussEventReporter.report(
                            DiscussEvent.discussSocketConnectFailed,
                            "socket host list empty"
                        )
                    } else {
                        log2(TAG, "可选连接：$ws")
                        // Only the first listed server is used; targetIP records it as host:port.
                        DiscussManager.targetIP = "${ws[0].host}:${ws[0].port}"
                        socketClient = LiveWebSocketClient(
                            ws[0].host,
                            ws[0].port,
                            discussDataCenter,
                            dataGenerate,
                            callback = object : LiveWebSocketClient.Callback {
                                override fun onError() {
                                    discussDataCenter.onDisableSendMessage()
                                    useHttpClient()
                                }
                            })
                        dataSource = socketClient
                        dataSource?.start()
                    }
                }

                override fun onFail(code: Int, message: String?) {
                    if (token != requestToken) return
                    // 获取可选连接失败
                    log2(TAG, "请求可选连接失败")
                    // 使用轮训
                    useHttpClient()
                    // 上报
                    DiscussEventReporter.report(
                        DiscussEvent.discussSocketConnectFailed,
                        "socket host list fail"
                    )
                }
            })

    }

    override fun release(sendCloseToServer: Boolean) {
        DiscussManager.targetIP = ""
        requestToken++
        socketClient?.release(sendCloseToServer)
        httpClient?.release(sendCloseToServer)
        socketClient = null
        httpClient = null

        // Cancels a pending two-minute socket retry so it cannot revive a transport after release.
        discussDataCenter.handler.removeCallbacks(reuseSocketRunnable)
    }

    override fun send(bytes: ByteArray) {

    }

    /**
     * Switching is a no-op when polling is already active, which keeps a repeated socket error
     * from stacking retries; otherwise the existing HTTP client is reused and a socket retry is
     * scheduled after 120 * 1000 ms, that is two minutes.
     */
    private fun useHttpClient() {
        if (dataSource is LiveHttpClient) {
            return
        }
        if (httpClient == null) {
            httpClient = LiveHttpClient(discussDataCenter, dataGenerate)
        }
        httpClient?.start()
        dataSource = httpClient
        // 两分钟复用 socket
        discussDataCenter.handler.postDelayed(reuseSocketRunnable, 120 * 1000)
    }

    private fun useSocketClient() {
        if (dataSource is LiveHttpClient) {
            // release
            (dataSource as LiveHttpClient).release(false)
        }
        // A null socketClient means HTTP was chosen because the server list was empty or failed to
        // load, so the list is fetched again; otherwise the existing socket client is restarted.
        if (socketClient == null) {
            start()
        } else {
            socketClient?.start()
            dataSource = socketClient
        }
    }

    companion object {
        private const val TAG = "LiveDiscussDataSource"
    }
}

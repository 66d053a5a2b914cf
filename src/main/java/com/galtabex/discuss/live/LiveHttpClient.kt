/*
 * Keeps a discussion session alive over plain HTTP requests scheduled on the data center's
 * handler. start sends a connect packet as the login body, passes the reply to
 * dataCenter.dispatchMessage and starts the polling loop. Each poll reply is dispatched the same
 * way, and the next poll follows a second later. A failed login is retried every two seconds, and
 * release stops further scheduling through the isRelease flag and by removing pending runnables.
 */
package com.galtabex.discuss.live

import com.galtabex.discuss.DiscussDataCenter
import com.galtabex.discuss.common.createRequest
import com.galtabex.discuss.common.log as log2
import com.galtabex.discuss.net.bean.LoginResponse
import com.galtabex.discuss.net.bean.PollingResponse
import com.galtabex.discuss.tracker.DiscussEvent
import com.galtabex.discuss.tracker.DiscussEventReporter
import com.zenletia.galtabex.common.network.base.BaseRequestHelper.Companion.sendRequestWithListener
import com.zenletia.galtabex.common.network.base.ResultCallback
import okhttp3.RequestBody
import java.nio.ByteBuffer

/**
 * HTTP transport. It logs in, then long-polls with the token. Any poll failure except 2001 triggers a
 * new login.
 */
class LiveHttpClient(
    private val dataCenter: DiscussDataCenter,
    private val dataGenerate: DataGenerate
) : LiveDataSource {

    /**
     * Checked by request and the retry paths because replies already in flight still arrive after
     * release.
     */
    private var isRelease: Boolean = false

    override fun send(message: String) {
        // Builds the message with the current session token and timeline, then posts it through
        // send(bytes).
        send(dataGenerate.buildMessageBytes(message, dataCenter.token, dataCenter.getTimeline().toInt()))
    }

    override fun start() {
        // Removing a queued poll first keeps a restart from leaving two polling loops running at
        // once.
        dataCenter.handler.removeCallbacks(loopRunnable)
        isRelease = false
        createRequest().login(
            RequestBody.create(
                null,
                dataGenerate.buildConnectBytes(dataCenter.getTimeline().toInt())
            )
        ).sendRequestWithListener(object : ResultCallback<LoginResponse> {
            // A successful login polls at once rather than after the usual one-second delay.
            override fun onSuccess(response: LoginResponse?) {
                log2(TAG, "login success")
                dataCenter.dispatchMessage(TAG, ByteBuffer.wrap(response?.data))
                // 登录成功
                request(false)
            }

            override fun onFail(code: Int, message: String?) {
                // 登录异常
                log2(TAG, "login fail, errorcode = $code, message = $message")
                // 2s 后重试
                dataCenter.handler.postDelayed(restartRunnable, 2000)
                // 上报
                DiscussEventReporter.report(DiscussEvent.discussConnectRequestFailed, message)
            }
        })
    }

    override fun release(sendCloseToServer: Boolean) {
        log2(TAG, "关闭短连接")
        isRelease = true
        dataCenter.handler.removeCallbacks(loopRunnable)
        dataCenter.handler.removeCallbacks(restartRunnable)
    }

    override fun send(bytes: ByteArray) {
        createRequest().sendMessage(
            RequestBody.create(null, bytes)
        ).sendRequestWithListener(SendCallback())
    }

    /**
     * 请求长轮训
     */
    private fun request(needDelay: Boolean = true) {
        // With the default needDelay of true, the next poll waits 1000 ms; false posts it to run
        // as soon as the handler is free.
        log2(TAG, "isRelease = $isRelease")
        if (isRelease) {
            return
        }
        if (needDelay) {
            dataCenter.handler.postDelayed(loopRunnable, 1000)
        } else {
            dataCenter.handler.post(loopRunnable)
        }
    }

    private val loopRunnable = Runnable {
        createRequest().polling(dataCenter.token)
            .sendRequestWithListener(object : ResultCallback<PollingResponse> {
                override fun onSuccess(response: PollingResponse?) {
                    dataCenter.dispatchMessage(TAG, ByteBuffer.wrap(response?.data))
                    // 继续长连
                    request()
                }

                override fun onFail(code: Int, message: String?) {
                    // 继续长连
                    log2(TAG, "loop fail, errorcode = $code, message = $message")
                    // 上报
                    when (code) {
                        // Only these four codes are reported; any other failure code is just
                        // logged.
                        1000, 1001, 2000, 2001 -> DiscussEventReporter.report(
                            DiscussEvent.discussConnectRequestFailed,
                            message
                        )
                    }
                    when (code) {
                        // Code 2001 disables sending and schedules nothing further, so polling
                        // stops here until something calls start again.
                        2001 -> {
                            // 讨论区域被关闭
                            dataCenter.onDisableSendMessage()

                        }
                        else -> {
                            // 错误时重新登录
                            if (!isRelease) {
                                start()
                            }
                        }
                    }
                }
            })
    }

    private val restartRunnable = Runnable {
        // 继续重试
        if (!isRelease) {
            start()
        }
    }

    /**
     * Nested rather than inner, so it holds no reference to the client and only logs the outcome
     * of each send.
     */
    class SendCallback : ResultCallback<String> {
        override fun onSuccess(response: String?) {
            //成功
            log2(TAG, "send message success")
        }

        override fun onFail(code: Int, message: String?) {
            log2(TAG, "send message fail! errorcode = $code, message = $message")
        }
    }

    companion object {
        private const val TAG: String = "LiveHttpClient"
    }

}

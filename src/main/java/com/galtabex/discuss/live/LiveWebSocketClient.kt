package com.galtabex.discuss.live

import com.galtabex.discuss.DiscussDataCenter
import com.galtabex.discuss.common.log as log2
import com.galtabex.discuss.tracker.DiscussEvent
import com.galtabex.discuss.tracker.DiscussEventReporter
import com.galtabex.live.discuss.packet.ProtocolType
import com.galtabex.live.discuss.packet.UpUserExitPacket
import com.galtabex.live.model.livedomain.ver2.parser.DiscussMsg
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.java_websocket.WebSocket
import org.java_websocket.client.WebSocketClient
import org.java_websocket.drafts.Draft_6455
import org.java_websocket.framing.CloseFrame
import org.java_websocket.framing.Framedata
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.handshake.ServerHandshake
import java.net.URI
import java.nio.ByteBuffer
import java.util.Timer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlin.concurrent.timerTask

class LiveWebSocketClient(private val host: String, private val port: Int,
                          private val dataCenter: DiscussDataCenter,
                          private val dataGenerate: DataGenerate,
                          private val callback: Callback) : LiveDataSource {

    companion object {
        private const val TAG = "LiveWebSocketClient"
        /**
         * 60 * 1000 = 60000, passed as the connect timeout, in milliseconds, of WebSocketClient.
         */
        private const val CONNECT_TIMEOUT = 60 * 1000
        /**
         * Period of the retry timer in milliseconds; the first tick runs at once, with no delay.
         */
        private const val RECONNECT_INTERVAL = 1000L //重连间隔
    }

    /**
     * Invoked through dataCenter.handler from the close, retry-exhaustion and login-timeout paths,
     * so it runs on that handler's thread.
     */
    interface Callback {
        fun onError()
    }

    /**
     * Reset by login() and set only when dispatchMessage reports DEFAULT_STATE;
     * loginTimeOutRunnable reads it 3000 ms after login.
     */
    private var hasLogin = false
    /**
     * Null until open(). close() and a non-abnormal close outside a retry clear it, so the next
     * open() builds a fresh client instead of reconnecting this one.
     */
    private var webSocketClient: WebSocketClient? = null
    /**
     * True while the retry timer runs; onClose uses it to skip the error report for ordinary
     * closes seen during retries.
     */
    private var isTryReconnecting = false
    private var isRelease = false

    /**
     * Clears isRelease so a released instance can connect again.
     */
    override fun start() {
        isRelease = false
        open()
    }

    /**
     * The text is wrapped with the token and the timeline, truncated to Int. When the socket is
     * not open the message is dropped with only a log line, because nothing is queued.
     */
    override fun send(message: String) {
        if (webSocketClient?.isOpen == true) {
            val bytes = dataGenerate.buildMessageBytes(
                message,
                dataCenter.token,
                dataCenter.getTimeline().toInt()
            )
            webSocketClient?.send(bytes)
            log2(TAG, "send message -> $message")
        } else {
            log2(TAG, "send message fail, webSocketClient is not yet open!")
        }
    }

    override fun send(bytes: ByteArray) {
        if (webSocketClient?.isOpen == true) {
            webSocketClient?.send(bytes)
            log2(TAG, "send bytes message")
        } else {
            log2(TAG, "send message fail, webSocketClient is not yet open!")
        }
    }

    /**
     * Setting isRelease first makes a later onClose and any running retry timer do nothing;
     * removing the timeout stops a pending login check from firing onError after release.
     */
    override fun release(sendCloseToServer: Boolean) {
        isRelease = true
        dataCenter.handler.removeCallbacks(loginTimeOutRunnable)
        if (webSocketClient?.isOpen == true) {
            if (sendCloseToServer) {
                log2(TAG, "发送用户退出的消息给服务器")
                val bytes = DiscussMsg.encodeWithType(
                    ProtocolType.upUserExitPacket, dataCenter.getTimeline().toInt(),
                    UpUserExitPacket.newBuilder().apply {
                        token = dataCenter.token
                    }.build()
                )
                send(bytes)

                // The 200 ms delay leaves time for the exit packet to be written before the socket
                // closes; close() then runs on the scheduler's thread.
                Executors.newScheduledThreadPool(1).schedule(Runnable {
                    close()
                }, 200, TimeUnit.MILLISECONDS)

            } else {
                close()
            }
        } else {
            close()
        }
    }

    /**
     * Runs the lambda only while the socket is open, with the same check and log line as send().
     */
    private inline fun realSend(send: () -> Unit) {
        if (webSocketClient?.isOpen == true) {
            send.invoke()
        } else {
            log2(TAG, "send message fail, webSocketClient is not yet open!")
        }
    }

    /**
     * Exceptions from closing are logged and swallowed, so the field is always nulled and the
     * retry flag is always cleared afterward.
     */
    private fun close() {
        log2(TAG, "主动 close")
        try {
            webSocketClient?.close()
        } catch (e: Exception) {
            log2(TAG, e.message.toString())
        }

        webSocketClient = null
        isTryReconnecting = false
    }

    private fun login() {

        hasLogin = false

        // The connect packet carries only the timeline; its reply is expected through onMessage
        // and dispatchMessage.
        val connectBytes = dataGenerate.buildConnectBytes(dataCenter.getTimeline().toInt())
        send(connectBytes)
        // The login must complete within 3000 ms, or callback.onError is called.
        dataCenter.handler.postDelayed(loginTimeOutRunnable, 3000)
    }

    /**
     * 重连机制
     * 1、非异常关闭不进行重连
     * 2、异常关闭最多重连3次
     */
    private fun tryReconnect() {
        // The flag is set before the null check, so with no client it stays true until close() or
        // onOpen resets it.
        isTryReconnecting = true
        // Retries reuse this captured client instead of building a new one.
        val socketClient = webSocketClient ?: return
        var retryCount = 0
        // Timer(false) uses a non-daemon thread. It ticks at 0 ms and then every 1000 ms until
        // cancel().
        Timer(false).schedule(timerTask {
            if (isRelease) {
                cancel()
            } else if (retryCount >= 3) {
                isTryReconnecting = false
                dataCenter.handler.post { callback.onError() }
                close()
                cancel()
            } else if (!socketClient.isOpen) {
                try {
                    if (!socketClient.reconnectBlocking()) {
                        log2(TAG, "tryReconnect: 第 ${++retryCount} 次")
                    }
                } catch (e: Exception) {
                }
            } else {
                //重试成功
                isTryReconnecting = false
                // The socket is open again; onOpen has already sent a new login.
                cancel()
                log2(TAG, "reconnect success!!!!")
            }
        }, 0, RECONNECT_INTERVAL)
    }

    private fun open() {
        if (webSocketClient == null) {
            // Draft_6455 is the RFC 6455 protocol draft; null means no extra handshake headers.
            webSocketClient = object : WebSocketClient(
                URI("ws://$host:$port/kcwebsocket"),
                Draft_6455(),
                null,
                CONNECT_TIMEOUT
            ) {

                override fun onClose(code: Int, reason: String?, remote: Boolean) {
                    log2(TAG, "Connection closed, code = $code, reason = $reason, remote = $remote")
                    if (!isRelease) {
                        // ABNORMAL_CLOSE is 1006, meaning the connection dropped without a close
                        // frame; only this code leads to reconnection.
                        if (CloseFrame.ABNORMAL_CLOSE == code) {
                            log2(TAG, "非正常关闭！！！！！")
                            tryReconnect()
                            DiscussEventReporter.report(
                                DiscussEvent.discussSocketDisconnected,
                                "code = $code, reason = $reason"
                            )
                        } else {
                            // Closes caused by reconnect attempts arrive here and must not end the
                            // session with an error.
                            if (isTryReconnecting) {
                                log2(TAG, "正在重试中 == $isTryReconnecting")
                            } else {
                                //非重连的情况才报错
                                webSocketClient = null
                                dataCenter.handler.post { callback.onError() }
                            }
                        }
                    }
                }

                override fun onClosing(code: Int, reason: String?, remote: Boolean) {
                    super.onClosing(code, reason, remote)
                    log2(
                        TAG,
                        "onClosing: code = $code, reason = $reason, remote = $remote"
                    )
                }

                override fun onError(exception: java.lang.Exception?) {
                    log2(TAG, "onError: $exception")
                }

                override fun onMessage(message: String?) {
                    log2(TAG, "onMessage: receive message -> $message")
                }

                override fun onOpen(handshake: ServerHandshake?) {
                    log2(
                        TAG,
                        "Connection open, httpStatus: ${handshake?.httpStatus}, httpStatusMessage: ${handshake?.httpStatusMessage}"
                    )
                    // A successful open, including one made by a reconnect, ends any retry state.
                    isRelease = false
                    isTryReconnecting = false
                    // Login is repeated on every open, because the server session does not survive
                    // a reconnect.
                    login()
                }

                override fun onWebsocketClosing(
                    socket: WebSocket?,
                    code: Int,
                    reason: String?,
                    remote: Boolean
                ) {
                    super.onWebsocketClosing(socket, code, reason, remote)
                    log2(
                        TAG,
                        "onWebSocketClosing: code = $code, reason = $reason, remote = $remote"
                    )
                }

                override fun onWebsocketHandshakeReceivedAsClient(
                    socket: WebSocket?,
                    clientHandshake: ClientHandshake?,
                    serverHandshake: ServerHandshake?
                ) {
                    super.onWebsocketHandshakeReceivedAsClient(
                        socket,
                        clientHandshake,
                        serverHandshake
                    )
                    log2(
                        TAG,
                        "handshake received: httpStatus: ${serverHandshake?.httpStatus}, httpStatusMessage: ${serverHandshake?.httpStatusMessage}"
                    )
                }

                override fun onWebsocketHandshakeSentAsClient(
                    socket: WebSocket?,
                    handshake: ClientHandshake?
                ) {
                    super.onWebsocketHandshakeSentAsClient(socket, handshake)
                    log2(TAG, "sent handshake:")
                }

                override fun onWebsocketPing(socket: WebSocket?, framedata: Framedata?) {
                    super.onWebsocketPing(socket, framedata)
                    log2(TAG, "onWebSocketPing:  $framedata")
                }

                override fun onWebsocketPong(socket: WebSocket?, framedata: Framedata?) {
                    super.onWebsocketPong(socket, framedata)
                    log2(TAG, "onWebSocketPong:  $framedata")
                }

                override fun onMessage(buffer: ByteBuffer?) {
                    super.onMessage(buffer)
                    // 收到消息
                    dataCenter.dispatchMessage(TAG, buffer) {
                        // Login counts as done only when the dispatched message leaves the data
                        // center in DEFAULT_STATE.
                        if (it == DiscussDataCenter.DEFAULT_STATE)
                            hasLogin = true
                    }
                }
            }
            // connect() returns at once; onOpen or onClose follows later on the socket's own
            // thread.
            webSocketClient?.connect()
        } else {
            // An existing client is reconnected on a background coroutine, so the caller is not
            // blocked.
            GlobalScope.launch { webSocketClient?.reconnect() }
        }
    }

    private val loginTimeOutRunnable = Runnable {
        // Posted with handler.postDelayed, so this check runs on dataCenter.handler's thread.
        if (!hasLogin) callback.onError()
    }
}

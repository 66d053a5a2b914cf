/*
 * Adapts SocketConnector to ISocket. connect stores the listener, builds a connector whose
 * connected and data callbacks forward to that listener, keeps it as client and opens it on a
 * GlobalScope coroutine, so connect returns before the socket is open. On a socket error,
 * disconnect notifies the listener and clears both client and callback, after which sends are
 * dropped until connect runs again.
 */
package com.galtabex.live.model.socket

import com.galtabex.live.InvocationLogger
import java.net.InetSocketAddress
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * java 实现的socket连接
 */
internal class JavaSocket : ISocket {

    private val tag = "JavaSocket"
    private var client: SocketConnector? = null
    private var callback: DataListener? = null
    override fun isConnected(): Boolean {
        // False while no client exists, including after an error has cleared it.
        return client?.connected == true
    }

    override fun release() {
        client?.close()
    }

    override fun connect(address: InetSocketAddress, callBack: DataListener) {
        callback = callBack
        val connector = object : SocketConnector() {
            override fun onSocketConnected(e: SocketTransceiver?) {
                InvocationLogger.log(tag, "onConnect : $e")
                callback?.onConnected()
            }

            override fun onSocketData(e: SocketTransceiver?, bs: ByteArray?) {
                callback?.onData(bs)
            }

            override fun onSocketError(e: SocketTransceiver?, ex: Exception?) {
                ex?.printStackTrace()
                InvocationLogger.log(tag, "onDisconnect : $ex")
                disconnect()
            }
        }
        client = connector
        // 在协程中打开本次创建的连接
        GlobalScope.launch {
            connector.open(address.hostName, address.port)
        }

    }

    /**
     * 连接断开后通知回调并清空 client 和回调
     */
    private fun disconnect() {
        callback?.onDisconnected()
        client = null
        callback = null
    }

    override fun send(bytes: ByteArray) {
        // Does nothing when client or its socket is null, so bytes sent after an error are
        // dropped.
        client?.socket?.sendAsync(bytes)
    }
}

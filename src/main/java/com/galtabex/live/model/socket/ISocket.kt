/*
 * Socket contract: connect with a data listener, send bytes, check the connection, and release.
 */
package com.galtabex.live.model.socket

import java.net.InetSocketAddress

/**
 * socket接口
 */
interface ISocket {
    fun connect(address: InetSocketAddress, callBack: DataListener)
    fun send(bytes: ByteArray)
    fun isConnected(): Boolean
    fun release()
}

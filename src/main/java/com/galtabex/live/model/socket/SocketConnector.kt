package com.galtabex.live.model.socket

import java.net.InetAddress

/**
 * Opens one [SocketTransceiver] and passes its events on: connected, data, and an error when the
 * connection can't be made or is lost.
 */
abstract class SocketConnector {

    var socket: SocketTransceiver? = null
        private set

    @Volatile
    var connected = false
        private set

    abstract fun onSocketConnected(e: SocketTransceiver?)

    abstract fun onSocketData(e: SocketTransceiver?, bs: ByteArray?)

    abstract fun onSocketError(e: SocketTransceiver?, ex: Exception?)

    /** Connects on the calling thread, then reads on the transceiver's own thread. */
    fun open(host: String, port: Int) {
        try {
            val transceiver = object : SocketTransceiver(host, port) {
                override fun onConnect() {
                    connected = true
                    onSocketConnected(this)
                }

                override fun onReceive(addr: InetAddress, bytes: ByteArray) {
                    onSocketData(this, bytes)
                }

                override fun onDisconnect(addr: InetAddress, exception: Exception?) {
                    connected = false
                    onSocketError(this, exception)
                }
            }
            socket = transceiver
            transceiver.start()
        } catch (e: Exception) {
            connected = false
            onSocketError(null, e)
        }
    }

    fun close() {
        connected = false
        socket?.stop()
        socket = null
    }
}

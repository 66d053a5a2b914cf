package com.galtabex.live.model.socket

/** Receives a connection's state and the bytes that arrive on it. */
interface DataListener : ConnectionListener {
    fun onData(data: ByteArray?)
}

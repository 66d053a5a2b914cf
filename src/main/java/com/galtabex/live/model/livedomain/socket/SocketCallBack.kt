package com.galtabex.live.model.livedomain.socket

import com.galtabex.live.model.socket.DataListener

/**
 * Socket events: the received bytes come through onData, plus the connect and disconnect notices.
 */
interface SocketCallBack : DataListener {

    fun onConnected()

    fun onDisconnected()
}

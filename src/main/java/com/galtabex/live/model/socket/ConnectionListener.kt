package com.galtabex.live.model.socket

/** Hears when a connection is made and when it is lost. */
interface ConnectionListener {
    fun onConnected()
    fun onDisconnected()
}

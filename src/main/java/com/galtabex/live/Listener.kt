package com.galtabex.live

/**
 * Receives client-joined, incoming text message and close events.
 */
interface Listener {
    //客户端加入成功
    fun onReady()

    //收到消息
    fun onMessage(message: String)

    //关闭
    fun onClose()

}

package com.galtabex.live

/** The live SDK's logger for the message center, the socket and the drawing views. */
object Logger2 {
    fun log(tag: String, text: String) = InvocationLogger.log(tag, text)
}

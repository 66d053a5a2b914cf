package com.galtabex.live

/** Holds the logger the live views write through. */
object LiveLog {
    val logger = LiveSdk.Logger { tag, text -> InvocationLogger.log(tag, text) }
}

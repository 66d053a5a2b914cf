package com.galtabex.live.util

import com.galtabex.live.log.doLog

/** Logs the drawing board's events. */
object EventTracker {
    fun track(tag: String, event: String) = doLog(tag, event)
}

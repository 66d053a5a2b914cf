/*
 * Throttles events through one process-wide state: shouldSkipEvent returns true when it is called
 * too soon after the last accepted event. The window is longer when the object's hash matches the
 * last accepted one.
 */
package com.zenletia.galtabex.common

import android.os.SystemClock
import com.galtabex.library.base.color.TagLogger
import com.zenletia.common.orElse

object EventInterceptor {
    private var lastHashCode = 0
    private var lastEventTime = 0L

    @JvmStatic
    fun initialize() {

    }

    fun shouldSkipEvent(any: Any?): Boolean {
        val hashCode = (any?.hashCode()).orElse(0)
        // With the constants below, a repeat of the same hash is skipped within 500 ms, and any
        // other event is skipped within 100 ms.
        val duration = if (hashCode == lastHashCode) SAME_EVENT_DELAY_MS else EVENT_DELAY_MS
        val now = SystemClock.elapsedRealtime()
        if (now - lastEventTime <= duration) {
            TagLogger.info("KcEventInterceptor", "skipEvent:hashcode=$hashCode,time=$now")
            return true
        } else {
            // Only accepted events move the window, so a burst of skipped calls stays measured
            // from the last accepted event.
            lastEventTime = now
            lastHashCode = hashCode
        }
        return false
    }

    @JvmStatic
    fun release() {

    }

    const val SAME_EVENT_DELAY_MS = 500L

    const val EVENT_DELAY_MS = 100L
}

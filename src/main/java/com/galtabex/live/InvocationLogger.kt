package com.galtabex.live

import android.util.Log
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The live SDK's call-trace logger. Lines go to every registered [LogSink]; with no sink they go
 * to logcat.
 */
object InvocationLogger {

    /** Receives the logger's lines. */
    interface LogSink {
        fun log(tag: String, text: String)
    }

    private val sinks = CopyOnWriteArrayList<LogSink>()

    fun log(tag: String, text: String) {
        if (sinks.isEmpty()) {
            Log.i(tag, text)
        }
        sinks.forEach { it.log(tag, text) }
    }

    /** Lines for the server: the SDK's sink writes them to the live log file, which is uploaded. */
    fun logToServer(tag: String, text: String) = log(tag, text)

    /** Replaces the sinks by [sink]. */
    fun setLogSink(sink: LogSink) {
        sinks.clear()
        sinks.add(sink)
    }

    fun addLogSink(sink: LogSink) {
        sinks.add(sink)
    }
}

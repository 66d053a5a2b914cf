package com.galtabex.live

import android.util.Log

/**
 * Entry of the live SDK. Only what the code in the build calls so far: [logger], through which
 * the chat module (com.galtabex.discuss) writes its log lines.
 */
class LiveSdk {

    /** Writes one log line under a tag. */
    fun interface Logger {
        fun log(tag: String, text: String)
    }

    /** Holds the logger the SDK's lines go to: logcat. */
    class LoggerHolder {
        private val logger = Logger { tag, text -> Log.i(tag, text) }

        fun getLogger(): Logger = logger
    }

    companion object {
        @JvmStatic
        val logger = LoggerHolder()
    }
}

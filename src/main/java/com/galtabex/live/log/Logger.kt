package com.galtabex.live.log

import android.util.Log

/** Error lines of the live player: logcat's error level and the live log file. */
object Logger {
    fun e(tag: String, text: String) {
        Log.e(tag, text)
        doLog(tag, text)
    }
}

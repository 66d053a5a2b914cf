package com.galtabex.live.log

import android.util.Log

/** Error lines of the protocol parsers: logcat's error level and the live log file. */
object iLog {
    fun e(tag: String, text: String) {
        Log.e(tag, text)
        doLog(tag, text)
    }
}

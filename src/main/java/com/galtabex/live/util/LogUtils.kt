package com.galtabex.live.util

import com.galtabex.live.log.doLog

/** The player screen's log. */
object LogUtils {
    fun log(tag: String, text: String) = doLog(tag, text)
}

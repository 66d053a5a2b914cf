/*
 * Debug logging through TagLogger, plus logging of the current call stack.
 */
package com.galtabex.library.base.util

import com.galtabex.library.base.color.TagLogger

object LogUtil {
    @JvmStatic
    fun debug(tag: String, msg: String) = TagLogger.debug(tag, msg)

    /** 打印当前调用栈的前 depth 层 */
    @JvmStatic
    fun printStackTrace(tag: String, depth: Int) {
        // drop(1) skips printStackTrace's own frame, so the first logged line is its caller.
        Throwable().stackTrace.drop(1).take(depth).forEach { TagLogger.debug(tag, "  at $it") }
    }
}

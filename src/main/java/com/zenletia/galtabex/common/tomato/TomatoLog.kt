/*
 * Sends every message to TagLogger at error level, tagged "Tomato".
 */
package com.zenletia.galtabex.common.tomato

import com.galtabex.library.base.color.TagLogger

object TomatoLog {
    fun log(message: String) {
        TagLogger.error("Tomato", message)
    }
}

package com.zenletia.galtabex.util

/**
 * Number parsing that does not throw: text that is no number gives 0.
 */
object ParseUtil {
    @JvmStatic
    fun parseLong(text: String?): Long = text?.trim()?.toLongOrNull() ?: 0L
}

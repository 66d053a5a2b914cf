package com.galtabex.library.base.color

/**
 * 以调试级别输出这段文字
 */
fun String.debug() = TagLogger.debug(this)

package com.galtabex.live.model.livedomain.player

/**
 * One frame splitter shared by its users.
 */
object SplitterHolder {
    val splitter = YuvSpliter()
}

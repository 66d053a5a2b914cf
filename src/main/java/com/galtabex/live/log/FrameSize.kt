package com.galtabex.live.log

/** A video frame's or a view's size in pixels. */
class FrameSize(private val width: Int, private val height: Int) {
    fun width() = width

    fun height() = height

    override fun toString() = "${width}x$height"
}

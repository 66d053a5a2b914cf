package com.galtabex.live.log

/** Logs the video view's and the background service's events, and sizes the video to its parent. */
object EventTracker {

    fun log(tag: String, text: String) = doLog(tag, text)

    /** The largest size inside [parent] with the aspect ratio of [video]. */
    fun measure(parent: FrameSize, video: FrameSize): FrameSize {
        val size = measureSize(Size(parent.width(), parent.height()), Size(video.width(), video.height()))
        return FrameSize(size.width, size.height)
    }
}

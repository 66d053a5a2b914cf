package com.galtabex.discuss.common.bean

/**
 * How a classroom is played: a live lesson, a playback of it (streamed or from a downloaded file)
 * or a recorded video (streamed or downloaded).
 */
enum class LiveType {
    LIVE,
    PLAY_BACK_ONLINE,
    PLAY_BACK_OFFLINE,
    RECORD_ONLINE,
    RECORD_OFFLINE
}

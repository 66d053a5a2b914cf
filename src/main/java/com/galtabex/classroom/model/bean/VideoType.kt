package com.galtabex.classroom.model.bean

/**
 * The kind of lesson a classroom opens: a live-room lesson (checkLiveType 1) or a recorded video
 * (checkLiveType 4).
 */
enum class VideoType {
    KAO_CHONG,
    VIDEO_RECORD
}

package com.galtabex.classroom.model.bean

import java.io.Serializable

/** One playback address of a recorded lesson (checkLiveType's videoRecordInfo). */
data class VideoRecordBean(var url: String? = null) : Serializable

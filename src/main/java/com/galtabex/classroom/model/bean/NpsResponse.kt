package com.galtabex.classroom.model.bean

/** The survey offered on leaving a lesson: its entrance and button texts and its page. */
data class NpsResponse(
        var entranceCopy: String? = null,
        var btnCopy: String? = null,
        var url: String? = null,
        var index: String? = null
)

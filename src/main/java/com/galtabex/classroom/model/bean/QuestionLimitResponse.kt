package com.galtabex.classroom.model.bean

/** Answer to "may I ask": the question page, or the server's error code (-800, -801). */
data class QuestionLimitResponse(
        var questionsUrl: String? = null,
        var errorCode: Int? = null
)

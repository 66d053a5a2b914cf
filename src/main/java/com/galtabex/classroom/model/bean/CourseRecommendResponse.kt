package com.galtabex.classroom.model.bean

/** The courses recommended in a lesson's chat. */
data class CourseRecommendResponse(var recommends: List<Recommend>? = null)

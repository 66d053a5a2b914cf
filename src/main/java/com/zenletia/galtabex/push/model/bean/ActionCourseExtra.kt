package com.zenletia.galtabex.push.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Extra of the course actions.
 */
data class ActionCourseExtra(@SerializedName("courseId") val courseId: Long = 0)

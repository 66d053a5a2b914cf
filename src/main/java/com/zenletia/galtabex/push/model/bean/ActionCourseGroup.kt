package com.zenletia.galtabex.push.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Extra of the course group action.
 */
data class ActionCourseGroup(
    @SerializedName("title") val title: String = "",
    @SerializedName("groupId") val groupId: Int = 0
)

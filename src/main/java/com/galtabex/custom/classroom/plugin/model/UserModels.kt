package com.galtabex.custom.classroom.plugin.model

import com.google.gson.annotations.SerializedName
import com.galtabex.live.model.proto.message.User

/** A room user as the plugin page gets it (getRoomUsers). */
data class UserModels(
    @SerializedName("role")
    val role: Int,
    @SerializedName("uid")
    val uid: String,
    @SerializedName("uname")
    val uname: String
) {
    object UserModelFactory {
        fun create(user: User) = UserModels(user.role, user.uId, user.uName)
    }
}

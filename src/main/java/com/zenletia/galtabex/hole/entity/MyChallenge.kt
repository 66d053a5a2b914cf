/*
 * Maps one 我的挑战 entry from JSON, with each property bound to its key by @SerializedName.
 */
package com.zenletia.galtabex.hole.entity

import com.google.gson.annotations.SerializedName

/**
 * Every property is a required constructor parameter with no default, so building one in Kotlin
 * needs all six values.
 */
data class MyChallenge(
    @SerializedName("activityId")
    val activityId: Int,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("ctime")
    val ctime: Long,
    @SerializedName("dayCountContent")
    val dayCountContent: String,
    @SerializedName("isFinish")
    val isFinish: Boolean,
    @SerializedName("jumpUrl")
    val jumpUrl: String
)

/*
 * Gson request body for posting a sign-in; activityId and content are required, while tagId,
 * logType and taskId default to null.
 */
package com.zenletia.galtabex.hole.signin

import com.google.gson.annotations.SerializedName

data class SignInTagBody(
        @SerializedName("activityId")
        val activityId: String,
        @SerializedName("content")
        val content: String,
        @SerializedName("tagId")
        val tagId: String? = null,
        @SerializedName("logType")
        val logType: Int? = null,
        @SerializedName("taskId")
        val taskId: String? = null
)

package com.galtabex.custom.classroom.plugin.jsbridge

import com.google.gson.annotations.SerializedName

/**
 * Data class for the web view message
 * @param action The keyword to distinguish command
 * @param response The js function use to handle data
 * @param extra The data to send
 * */
data class WebAction<T>(
    @SerializedName("action") val action: String,
    @SerializedName("response") val response: String,
    @SerializedName("extra") val extra: T
)

/*
 * Gson-mapped JSON object carrying one nullable callback string.
 */
package com.galtabex.custom.classroom.plugin.model

import com.google.gson.annotations.SerializedName

data class PluginJsCallback(
    @SerializedName("callback")
    val callback: String? = null
)

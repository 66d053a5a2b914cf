/*
 * Gson-mapped JSON payload: nullable body text and integer protocolId.
 */
package com.galtabex.custom.classroom.plugin.model

import com.google.gson.annotations.SerializedName

data class External(
    @SerializedName("body")
    val body: String? = null,
    @SerializedName("protocolId")
    val protocolId: Int? = null
)

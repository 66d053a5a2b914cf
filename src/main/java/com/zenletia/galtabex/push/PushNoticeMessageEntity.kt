/*
 * Holds a push notice message as parsed by Gson, with each field bound to the JSON key of the same
 * name.
 */
package com.zenletia.galtabex.push

import com.google.gson.annotations.SerializedName

data class PushNoticeMessageEntity(
    @SerializedName("action") val action: String,
    @SerializedName("desc") val desc: String,
    @SerializedName("time") val time: Long,
    @SerializedName("type") val type: Int
)

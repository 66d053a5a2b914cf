package com.zenletia.galtabex.push

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * 推送数据实体类.
 */
data class PushActionModel(@SerializedName("action") val action: String = "",
                           @SerializedName("response") val response: String = "",
                           @SerializedName("extra") val extra: JsonElement? = null)

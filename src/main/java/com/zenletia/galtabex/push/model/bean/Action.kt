package com.zenletia.galtabex.push.model.bean

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * The push action an ad carries (AdBean.action); its JSON is what PushDispatcher.pushFromJson reads.
 */
data class Action(@SerializedName("action") val action: String = "",
                  @SerializedName("response") val response: String = "",
                  @SerializedName("extra") val extra: JsonElement? = null)

package com.zenletia.galtabex.push.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Extra of the wormhole channel action.
 */
data class ActionChannelExtra(
    @SerializedName("channelId") val channelId: String? = null,
    @SerializedName("channelName") val channelName: String? = null
)

package com.galtabex.discuss.net.bean

import com.google.gson.annotations.SerializedName

/** One poll's reply: the frames sent to this user since the last poll, as bytes. */
data class PollingResponse(
    @SerializedName("data") val data: ByteArray?
)

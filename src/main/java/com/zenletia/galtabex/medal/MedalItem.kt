package com.zenletia.galtabex.medal

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One medal of the list (api/medal/r/list); handed to the detail page under "extra".
 */
data class MedalItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("medalName")
    val medalName: String,
    @SerializedName("medalPicUrl")
    val medalPicUrl: String,
    @SerializedName("count")
    val count: Int
) : Serializable

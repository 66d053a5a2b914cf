package com.zenletia.galtabex.push.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Extra of the WeChat mini program action.
 */
data class WxMiniProgram(
    @SerializedName("userName") val userName: String? = null,
    @SerializedName("path") val path: String? = null,
    @SerializedName("miniprogramType") val miniprogramType: Int? = null
)

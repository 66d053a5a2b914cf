package com.zenletia.galtabex.push.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Extra of the link actions: the page to open and how to show it.
 */
data class ActionUrlExtra(
    @SerializedName("url") val url: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("needShare") val needShare: Boolean = false,
    @SerializedName("needAlphaNavigationBar") val needAlphaNavigationBar: Boolean = false,
    @SerializedName("alphaNavigationBarOffset") val alphaNavigationBarOffset: Int = 50,
    @SerializedName("needLogin") val needLogin: Boolean = false
)

/*
 * Holds a popup's image URL and its app and web target URLs, parsed from JSON.
 */
package com.zenletia.galtabex.home

import com.google.gson.annotations.SerializedName

data class Popup(
        @SerializedName("appTargetUrl") val appTargetUrl: String,
        @SerializedName("imgUrl") val imgUrl: String,
        @SerializedName("wapTargetUrl") val wapTargetUrl: String
)

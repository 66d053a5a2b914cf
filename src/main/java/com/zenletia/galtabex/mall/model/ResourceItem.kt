/*
 * Describes one tool or article entry from MixContentList: target link, image, name and tag; id
 * defaults to 0.
 */
package com.zenletia.galtabex.mall.model

import com.google.gson.annotations.SerializedName

data class ResourceItem (
    @SerializedName("appTargetUrl")
    val appTargetUrl: String? = null,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("imgUrl")
    val imgUrl: String? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("tag")
    val tag: String? = null
)

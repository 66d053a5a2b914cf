/*
 * Holds one related-mall item parsed by Gson from matching JSON keys. The adapter passes price to
 * KCPriceUtils.formatCent2Yuan and treats state 0 as buyable.
 */
package com.zenletia.galtabex.mall.related

import com.google.gson.annotations.SerializedName

data class KcRelatedEntity(
    @SerializedName("id")
    val id: Int,
    @SerializedName("intro")
    val intro: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("pic")
    val pic: String,
    @SerializedName("price")
    val price: Int,
    @SerializedName("quota")
    val quota: Int,
    @SerializedName("state")
    val state: Int,
    @SerializedName("type")
    val type: Int,
    @SerializedName("unit")
    val unit: String
)

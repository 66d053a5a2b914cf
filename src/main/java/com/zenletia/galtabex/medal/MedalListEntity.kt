/*
 * Gson-mapped page of medals: the item list plus a total count.
 */
package com.zenletia.galtabex.medal

import com.google.gson.annotations.SerializedName

data class MedalListEntity(
    @SerializedName("list")
    val list: List<MedalItem>,
    @SerializedName("total")
    val total: Int
)

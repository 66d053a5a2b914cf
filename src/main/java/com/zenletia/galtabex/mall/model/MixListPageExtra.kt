package com.zenletia.galtabex.mall.model

import com.google.gson.annotations.SerializedName

/**
 * Extra of the mixed list action: the page title and the business resource it lists.
 */
data class MixListPageExtra(
    @SerializedName("title") val title: String = "",
    @SerializedName("businessResourceId") val businessResourceId: Int = 0
)

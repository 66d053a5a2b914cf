package com.zenletia.galtabex.home

import com.google.gson.annotations.SerializedName
import com.zenletia.galtabex.mall.model.ResourceItem

/**
 * popupItem has no default and may be null, so callers must handle its absence.
 */
data class TabHeader(
        @SerializedName("banners")
        val bannerItems: List<ResourceItem> = ArrayList(),
        @SerializedName("advs")
        val adItems: List<ResourceItem> = ArrayList(),
        @SerializedName("recs")
        var recItems: List<ResourceItem> = ArrayList(),
        @SerializedName("popup")
        val popupItem: Popup?
)

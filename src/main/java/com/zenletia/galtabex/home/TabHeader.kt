package com.zenletia.galtabex.home

import com.google.gson.annotations.SerializedName
import com.zenletia.galtabex.mall.model.ResourceItem

/**
 * popup has no default and may be null, so callers must handle its absence.
 */
data class TabHeader(
        @SerializedName("banners")
        val banners: List<ResourceItem> = ArrayList(),
        @SerializedName("advs")
        val ads: List<ResourceItem> = ArrayList(),
        @SerializedName("recs")
        var recs: List<ResourceItem> = ArrayList(),
        @SerializedName("popup")
        val popup: Popup?
)

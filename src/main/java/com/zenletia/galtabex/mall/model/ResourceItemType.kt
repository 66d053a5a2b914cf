package com.zenletia.galtabex.mall.model

/**
 * Slot of a home tab resource: top banner, one of the four ads, the recommendation banner.
 */
enum class ResourceItemType {
    Banner, AD, Recs, Recommend
}

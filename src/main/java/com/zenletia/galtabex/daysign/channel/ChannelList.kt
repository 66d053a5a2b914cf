package com.zenletia.galtabex.daysign.channel

import com.galtabex.library.base.kc.loadmore.entity.Page
import com.zenletia.galtabex.hole.entity.HoleRecommendCardEntity

/**
 * A page of a channel's content (HoleApi.getChannelDetailList).
 */
class ChannelList {
    var list: ArrayList<HoleRecommendCardEntity> = arrayListOf()
    var page: Page = Page()
}

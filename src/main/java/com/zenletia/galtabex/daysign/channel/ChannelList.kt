package com.zenletia.galtabex.daysign.channel

import com.galtabex.library.base.kc.loadmore.entity.Page

/**
 * A page of a channel's content (HoleApi.getChannelDetailList).
 */
class ChannelList {
    var list: ArrayList<ChannelItemBean> = arrayListOf()
    var page: Page = Page()
}

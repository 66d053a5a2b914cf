package com.zenletia.galtabex.order.bean

import com.galtabex.library.base.kc.loadmore.entity.Page

/** One page of the order list; historyUrl/historyContent are set when older orders can be loaded. */
data class MyOrderListEntity(
    val list: ArrayList<OrderItem>? = null,
    val page: Page = Page(),
    val loadHistoryOrder: Boolean = false,
    val historyUrl: String? = null,
    val historyContent: String? = null,
    var currentPageNumber: Int = 0
) {
    fun hasLoadHistoryOrder(): Boolean = loadHistoryOrder
}

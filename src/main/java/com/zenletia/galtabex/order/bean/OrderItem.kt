/*
 * Holds one order as a mutable bean and hands its id, goods ids and pay amount to the group-buy
 * order interface. cancelOrder changes the status flags in place, so every holder of the same
 * instance sees the closed state.
 */
package com.zenletia.galtabex.order.bean

import com.zenletia.galtabex.lesson.order.GroupBookOrderParams
import java.io.Serializable

/** One order of the order list / order detail (api/mcore/order). */
data class OrderItem(
    var orderId: String = "",
    var goodsIds: String = "",
    var coldData: String? = null,
    var orderStatusStr: String? = null,
    var isNoPay: Boolean = false,
    var isOrderFinished: Boolean = false,
    var isGoodsNeedCountDown: Boolean = false,
    var closeTime: Long = 0,
    var goodsCount: Int = 0,
    var descTip: String? = null,
    var payAmount: String = "0",
    var plusUrl: String = "",
    var needAddress: Boolean = false,
    var isEditAddress: Boolean = false,
    var isSupportRefundMoney: Boolean = false,
    var isSupportRelatedRefundMoney: Boolean = false,
    var details: List<OrderDetail> = emptyList()
) : Serializable, GroupBookOrderParams {

    val isNoPayStatus: Boolean get() = isNoPay

    fun hasPlus(): Boolean = plusUrl.isNotEmpty()

    /** Closes an unpaid order locally once its close time has passed. */
    fun cancelOrder() {
        // After these three writes, isNoPayStatus is false, the countdown flag is off and the
        // order reads as finished.
        isNoPay = false
        isGoodsNeedCountDown = false
        isOrderFinished = true
    }

    override fun getOrderIdParam(): String = orderId

    override fun getGoodsIdsParams(): String = goodsIds

    /**
     * payAmount goes out as it is; it defaults to the string "0", not to null.
     */
    override fun getOrderMoneyParam(): String? = payAmount
}

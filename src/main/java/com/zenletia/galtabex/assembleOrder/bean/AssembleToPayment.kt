/*
 * Adapts the order fields to GroupBookOrderParams, so the payment flow reads them through that
 * interface's getters. Each getter returns its field unchanged.
 */
package com.zenletia.galtabex.assembleOrder.bean

import com.zenletia.galtabex.lesson.order.GroupBookOrderParams

/** A group-buy order a web page sends to the payment screen (paymentCenter). */
data class AssembleToPayment(
    val orderId: String,
    val assembleOrderId: String?,
    val assembleActivityId: Int,
    val totalMoney: String?,
    val goodsIds: String
) : GroupBookOrderParams {
    override fun getOrderIdParam(): String = orderId

    override fun getGoodsIdsParams(): String = goodsIds

    override fun getAssembleActivityIdParam(): Int? = assembleActivityId

    override fun getAssembleOrderIdParam(): String? = assembleOrderId

    override fun getOrderMoneyParam(): String? = totalMoney
}

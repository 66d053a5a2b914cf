/*
 * A refund as plain values: the amount, goods lines and reason names, and a course id with a
 * description.
 */
package com.zenletia.galtabex.order.bean

/** Refund application data of an order. */
data class RefundData(
    val refundAmount: Int = 0,
    val details: List<OrderDetail> = emptyList(),
    val refundReason: List<RefundReason> = emptyList()
)

data class RefundReason(val name: String = "")

data class RefundCommitData(val courseId: String, val description: String)

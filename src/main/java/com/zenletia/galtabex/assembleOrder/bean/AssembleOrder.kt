/*
 * Holds one order row and two helpers: one tells whether the row still needs a live countdown, the
 * other gives the label for a status code.
 */
package com.zenletia.galtabex.assembleOrder.bean

import com.zenletia.galtabex.ServerClock

/**
 * One group-buy order of the user (api/mcore/assemble/r/orderList).
 * assembleStatus: 3 in progress, 4 succeeded, 5 failed (refund pending), 6 failed (refunded).
 */
data class AssembleOrder(
    val orderId: String? = null,
    val courseId: Int = 0,
    val assembleActivityId: Int = 0,
    val assembleName: String? = null,
    val assemblePrice: Int = 0,
    val assembleStatus: Int = 0,
    val assembleDiffNum: String? = null,
    val assembleUrl: String? = null,
    val refundReason: String? = null,
    val endTime: Long = 0
) {
    /**
     * Both parts must hold. For example, endTime 5000 against a server clock of 4000 counts down,
     * a clock of 5000 stops it, and status 4 never counts down.
     */
    fun isGoodsNeedCountDown(): Boolean = assembleStatus == 3 && endTime > ServerClock.getCurrentTimeMillis()

    fun getReason(status: Int): String = when (status) {
        3 -> "拼团中"
        4 -> "拼团成功"
        5, 6 -> "拼团失败"
        else -> ""
    }
}

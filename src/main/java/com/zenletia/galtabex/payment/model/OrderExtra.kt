/*
 * Order details read through Gson: coupon amount, total money, available pay types, course ids, a
 * jump URL and optional group-buy ids. It implements GroupBookOrderParams so code that takes that
 * interface can read the assemble activity and order ids straight from these fields.
 */
package com.zenletia.galtabex.payment.model

import com.google.gson.annotations.SerializedName
import com.zenletia.galtabex.lesson.order.GroupBookOrderParams

/**
 * jumpUrl is the only constructor parameter without a default, so Kotlin callers must always pass
 * it, even as null.
 */
data class OrderExtra(
        @SerializedName("couponAmount")
        val couponAmount: Int = 0,
        @SerializedName("payList")
        val payList: MutableList<PayTypeItem>? = null,
        @SerializedName("totalMoney")
        val totalMoney: Int = 0,
        @SerializedName("courseIdList")
        val courseIdList: List<Int>? = null,
        @SerializedName("assembleActivityId")
        val assembleActivityId: Int? = null,
        @SerializedName("assembleOrderId")
        val assembleOrderId: String? = null,
        @SerializedName("jumpUrl")
        val jumpUrl: String?
) : GroupBookOrderParams {

    /**
     * Returns the stored field unchanged, so it yields null whenever no assemble activity id was
     * set.
     */
    override fun getAssembleActivityIdParam(): Int? = assembleActivityId

    override fun getAssembleOrderIdParam(): String? = assembleOrderId

    override fun getOrderIdParam(): String {
        return ""
    }
}

/*
 * Gson model holding an order id, a payInfo string and an integer pay type.
 */
package com.zenletia.galtabex.payment.model

import com.google.gson.annotations.SerializedName

class PayInfo
constructor(
    @SerializedName("orderId")
    val orderId: String? = null,
    @SerializedName("payInfo")
    val payInfo: String? = null,
    @SerializedName("payType")
    val payType: Int
)

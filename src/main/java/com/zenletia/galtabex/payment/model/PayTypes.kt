/*
 * Flags for offered payment channels; the constructor defaults turn Alipay and WeChat on and JD
 * off.
 */
package com.zenletia.galtabex.payment.model

import com.google.gson.annotations.SerializedName

data class PayTypes(
    @SerializedName("aliPay")
    val aliPay: Boolean = true,
    @SerializedName("wxPay")
    val wxPay: Boolean = true,
    @SerializedName("jdPay")
    val jdPay: Boolean = false
)

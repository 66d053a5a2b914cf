/*
 * One pay option from Gson: string code, integer pay type, and needPayment defaulting to false.
 */
package com.zenletia.galtabex.payment.model

import com.google.gson.annotations.SerializedName

data class PayTypeItem(
    @SerializedName("code")
    val code: String,
    @SerializedName("payType")
    val payType: Int,
    @SerializedName("needPayment")
    val needPayment: Boolean = false
)

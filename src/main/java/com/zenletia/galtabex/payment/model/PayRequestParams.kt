/*
 * Payment request body: order id, integer pay type, optional assemble ids and fqNum, plus an app
 * value fixed when the object is built.
 */
package com.zenletia.galtabex.payment.model

import com.google.gson.annotations.SerializedName
import com.zenletia.common.ToastHelper

/**
 * app is declared in the class body, so data class equals, hashCode, toString and copy ignore it.
 */
data class PayRequestParams(
        @SerializedName("orderId")
        val orderId: String,
        @SerializedName("payType")
        val payType: Int,
        @SerializedName("assembleOrderId")
        val assembleOrderId: String? = "",
        @SerializedName("assembleActivityId")
        val assembleActivityId: String? = null,
        @SerializedName("fqNum")
        val fqNum: Int? = null
) {
    // Shell builds report a different app identifier
    @SerializedName("app")
    val app: String = if (ToastHelper.isShellBuild()) "kaochongshell" else "galtabex"
}

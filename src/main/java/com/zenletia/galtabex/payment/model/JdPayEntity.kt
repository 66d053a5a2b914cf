package com.zenletia.galtabex.payment.model

import com.google.gson.annotations.SerializedName

/**
 * 描述： 京东支付实体
 */
data class JdPayEntity(
    @SerializedName(value = "signData")
    val signData: String = "",
    @SerializedName(value = "orderId")
    val orderId: String = ""
)

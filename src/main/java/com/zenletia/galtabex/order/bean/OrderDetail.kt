package com.zenletia.galtabex.order.bean

import java.io.Serializable

/** One goods line of an order. */
data class OrderDetail(
    val goodsId: String = "",
    val goodsName: String? = null,
    val sellCount: Int = 0,
    val goodsPrice: Int = 0,
    val type: Int = 0,
    val courseSourceResId: Int = 0
) : Serializable

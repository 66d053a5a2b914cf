package com.zenletia.galtabex.order.bean

import java.io.Serializable

/** Answer of cancel / refund / switch order requests; position is the list row it came from. */
data class SwitchOrderStatus(
    val code: Int = 0,
    val msg: String = "",
    val data: OrderItem? = null,
    var position: Int = 0
) : Serializable {
    val isOrderSwitchSuccess: Boolean get() = code == 1
}

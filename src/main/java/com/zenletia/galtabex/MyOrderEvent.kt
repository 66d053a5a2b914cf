/*
 * Order-list event names as compile-time string constants.
 */
package com.zenletia.galtabex

interface MyOrderEvent {
    /**
     * editAddressClick and payClick share their strings with PayOrderEvent, so the value alone
     * does not show which screen sent them.
     */
    companion object {
        //订单列表页浏览量
        const val myOrderView = "My_order_View"
        //订单取消点击
        const val cancelOrderClick = "Cancel_order_Click"
        //待支付订单支付
        const val payClick = "Pay_Click"
        //收货地址编辑点击
        const val editAddressClick = "Edit_address_Click"
        //查看发票点击
        const val reimburseClick = "Reimburse_Click"
        //查看物流点击
        const val checkDeliveryClick = "Check_delivery_Click"
        //查看更多点击
        const val seeMoreClick = "See_more_Click"
    }
}

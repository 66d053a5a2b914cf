/*
 * Event names for the order confirmation and payment pages, as compile-time string constants.
 */
package com.zenletia.galtabex

interface PayOrderEvent {
    /**
     * Two values, Edit_address_Click and Pay_Click, repeat those in MyOrderEvent.
     */
    companion object {
        //确认订单页浏览量
        const val confirmOrderView = "Confirm_order_View"
        //收获地址编辑点击
        const val editAddressClick = "Edit_address_Click"
        //配送时间编辑点击
        const val deliveryTimeClick = "Delivery_time_Click"
        //抵扣券点击
        const val couponClick = "Coupon_Click"
        //支付点击
        const val payClick = "Pay_Click"
        //订单支付页面浏览量
        const val payCenterView = "Pay_center_View"
    }
}

/*
 * Event name constants for the courier delivery page, with each trigger described beside it.
 */
package com.zenletia.galtabex

interface ExpressEvent {
    companion object {
        const val deliveryView = "Delivery_View"//物流——快递派发页面 	停留在“快递派发页面”时触发
        const val changeAddressClick = "Change_address_Click"//物流——快递派发页面 	点击“修改地址”时触发
        const val checkDeliveryClick = "Check_delivery_Click"//物流——快递派发页面 	点击“查看快递”时触发
    }
}

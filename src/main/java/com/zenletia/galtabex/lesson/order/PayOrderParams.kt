/*
 * Gives payment code an order id and optional goods ids.
 */
package com.zenletia.galtabex.lesson.order

interface PayOrderParams {

    fun getGoodsIdsParams() :String{
        return ""
    }

    fun getOrderIdParam(): String

}

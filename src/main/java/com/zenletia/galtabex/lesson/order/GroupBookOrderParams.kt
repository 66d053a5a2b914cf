/*
 * Extends PayOrderParams with three optional getters that return null unless overridden.
 */
package com.zenletia.galtabex.lesson.order

interface GroupBookOrderParams : PayOrderParams {
  fun getAssembleActivityIdParam(): Int? = null

  fun getAssembleOrderIdParam(): String? = null

  fun getOrderMoneyParam(): String? = null
}

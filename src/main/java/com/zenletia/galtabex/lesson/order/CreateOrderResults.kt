/*
 * Parsed reply to order creation that also serves as a GroupBookOrderParams, with each override
 * handing back one stored field.
 */
package com.zenletia.galtabex.lesson.order

import com.google.gson.annotations.SerializedName

internal data class CreateOrderResults(
  @SerializedName("assembleActivityId")
  val assembleActivityId: Int? = null,
  @SerializedName("assembleOrderId")
  val assembleOrderId: String? = null,
  @SerializedName("goodsCount")
  val goodsCount: Int,
  @SerializedName("goodsId")
  val goodsId: String,
  @SerializedName("jumpUrl")
  val jumpUrl: String? = null,
  @SerializedName("orderId")
  val orderId: String,
  @SerializedName("payAmount")
  val payAmount: Int,
  @SerializedName("redirectUrl")
  val redirectUrl: String? = null,
  @SerializedName("action")
  val action: String? = null
) : GroupBookOrderParams {

  override fun getAssembleActivityIdParam(): Int? = assembleActivityId

  /**
   * assembleOrderId is already a String, so this returns it unchanged, including null.
   */
  override fun getAssembleOrderIdParam(): String? = assembleOrderId?.toString()

  override fun getGoodsIdsParams(): String = goodsId

  override fun getOrderIdParam(): String = orderId

  /**
   * Never null here: payAmount is an Int, so 1990 becomes "1990".
   */
  override fun getOrderMoneyParam(): String? = payAmount.toString()
}

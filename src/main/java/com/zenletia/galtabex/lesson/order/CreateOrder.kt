/*
 * Request body passed to createOrder; Gson writes each property under its SerializedName key.
 */
package com.zenletia.galtabex.lesson.order

import com.google.gson.annotations.SerializedName

/**
 * Only the two assemble fields have defaults, so callers may leave them out and they stay null.
 */
internal data class CreateOrder(
  @SerializedName("address")
  var address: Address?,
  @SerializedName("discountIdList")
  var discountIdList: List<Int>,
  @SerializedName("couponList")
  var couponList: List<String>,
  @SerializedName("deliveryDate")
  var deliveryDate: Long,
  @SerializedName("goodsList")
  var goodsList: List<GoodsDetail>,
  @SerializedName("inviteUid")
  var inviteUid: Int,
  @SerializedName("assembleActivityId")
  val assembleActivityId: Int? = null,
  @SerializedName("assembleOrderId")
  val assembleOrderId: String? = null
)

/*
 * Turns each GoodsDetail into its goodsId as text, as a function object.
 */
package com.zenletia.galtabex.lesson.order

internal object GoodsDetailStringMapper : Function1<GoodsDetail, String> {
  override fun invoke(goods: GoodsDetail): String {
    return goods.goodsId.toString()
  }
}

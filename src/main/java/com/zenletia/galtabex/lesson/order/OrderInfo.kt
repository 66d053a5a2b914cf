/*
 * Confirm-order data as parsed by Gson, made parcelable so it can be passed between screens. The
 * var fields can be replaced while the user edits the order. Discounts and tyingList stay as
 * parsed.
 */
package com.zenletia.galtabex.lesson.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenletia.galtabex.account.adress.Express
import com.zenletia.galtabex.lesson.lessondetail.model.bean.TyingItem
import kotlinx.android.parcel.Parcelize

/**
 * The confirm-order page's data from the server; address, coupon and goods are changed in place
 * as the user edits the order.
 */
@Parcelize
data class OrderInfo(
    @SerializedName("address") var express: Express?,
    @SerializedName("coupon") var coupon: Coupon,
    @SerializedName("goods") var goods: Goods,
    @SerializedName("deliveryInfo") var deliveryInfo: DeliveryInfo?,
    @SerializedName("extraInfo") var extraInfo: String?,
    @SerializedName("discounts") val discounts: List<Discount>?,
    @SerializedName("tyingList") val tyingList: List<TyingItem>?
) : Parcelable {

    /**
     * Whether delivery is offered, plus the delivery-time choices; delayInfos may be null.
     */
    @Parcelize
    data class DeliveryInfo(
        @SerializedName("deliveryEnabled") val deliveryEnabled: Boolean,
        @SerializedName("delayInfos") val delayInfos: List<DelayInfo>?
    ) : Parcelable

    /**
     * One discount line; its name and amount may both be null.
     */
    @Parcelize
    data class Discount(
        @SerializedName("name") val name: String?,
        @SerializedName("amount") val amount: Int?
    ) : Parcelable
}

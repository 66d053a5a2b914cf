package com.zenletia.galtabex.lesson.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zenletia.galtabex.coupon.CouponDetail
import kotlinx.android.parcel.Parcelize

/**
 * Coupons usable for the order; selectedIndex is the chosen one (negative: none).
 */
@Parcelize
data class Coupon(
    @SerializedName("couponList") val couponList: ArrayList<CouponDetail>,
    @SerializedName("selectedIndex") var selectedIndex: Int = -1,
    @SerializedName("tips") val tips: String? = null
) : Parcelable

package com.zenletia.galtabex.coupon

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One coupon usable for the order; price and amount in cents.
 */
@Parcelize
data class CouponDetail(
    @SerializedName("code") val code: String,
    @SerializedName("name") val name: String? = null,
    @SerializedName("price") val price: Int = 0,
    @SerializedName("amount") val amount: Int = 0,
    @SerializedName("daysLeft") val daysLeft: Int = 0,
    @SerializedName("startTime") val startTime: String? = null,
    @SerializedName("endTime") val endTime: String? = null,
    @SerializedName("scope") val scope: String? = null
) : Parcelable

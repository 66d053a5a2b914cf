/*
 * Gson-parsed coupon response holding a head string and its Coupon list.
 */
package com.zenletia.galtabex.account.coupon

import com.google.gson.annotations.SerializedName

data class CouponEntity(
        @SerializedName("head")
        val head: String,
        @SerializedName("list")
        val list: ArrayList<Coupon>
) {
}

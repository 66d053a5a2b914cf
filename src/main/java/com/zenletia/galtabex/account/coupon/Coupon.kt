/*
 * Holds one coupon parsed by Gson, with each field tied to its JSON key through @SerializedName,
 * so renaming a Kotlin property does not change which key it reads.
 */
package com.zenletia.galtabex.account.coupon

import com.google.gson.annotations.SerializedName

/**
 * Gson does not enforce Kotlin non-null types, so a key missing from the JSON can still leave a
 * String field null at runtime.
 */
data class Coupon(
        @SerializedName("beginTime")
        val beginTime: String,
        @SerializedName("couponAmount")
        val couponAmount: Int,
        @SerializedName("couponNo")
        val couponNo: String,
        @SerializedName("couponObtainTime")
        val couponObtainTime: String,//时间
        @SerializedName("discount")
        val discount: Int,
        @SerializedName("endTime")
        val endTime: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("lastDay")
        val lastDay: Int,
        @SerializedName("minMoney")
        val minMoney: Int,
        @SerializedName("mutex")
        val mutex: Int,
        @SerializedName("name")
        val name: String,//优惠券名称
        @SerializedName("scope")
        val scope: String,
        @SerializedName("type")
        val type: Int,
        @SerializedName("useState")
        val useState: Int
)

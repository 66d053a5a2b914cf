package com.zenletia.galtabex.lesson.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One goods entry: sent in the confirm-order request (id, count, tying ids) and read back in the
 * order's goods list (name, price, course).
 */
@Parcelize
data class GoodsDetail(
    @SerializedName("goodsId") val goodsId: Int,
    @SerializedName("count") val count: Int,
    @SerializedName("lessonType") val lessonType: Int? = null,
    @SerializedName("tyingGoodsId") val tyingGoodsId: Int? = null,
    @SerializedName("tyingId") val tyingId: Int? = null,
    @SerializedName("goodsName") val goodsName: String? = null,
    @SerializedName("goodsPrice") val goodsPrice: Int = 0,
    @SerializedName("courseId") val courseId: Int = 0,
    @SerializedName("title") val title: String? = null
) : Parcelable

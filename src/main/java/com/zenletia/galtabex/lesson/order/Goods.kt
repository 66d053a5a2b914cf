package com.zenletia.galtabex.lesson.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The goods part of the order: every entry and the total in cents.
 */
@Parcelize
data class Goods(
    @SerializedName("goodsList") val goodsList: MutableList<GoodsDetail>,
    @SerializedName("totalAmount") val totalAmount: Int
) : Parcelable

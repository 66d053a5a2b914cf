package com.zenletia.galtabex.lesson.lessondetail.model.bean

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * A goods item sold together with the main course; selected marks the user's choice.
 */
@Parcelize
data class TyingItem(
    @SerializedName("goodsId") val goodsId: Int = 0,
    @SerializedName("goodsName") val goodsName: String? = null,
    @SerializedName("tyingGoodsId") val tyingGoodsId: Int? = null,
    @SerializedName("tyingId") val tyingId: Int? = null,
    @SerializedName("tyingPrice") val tyingPrice: Int = 0,
    @SerializedName("selected") var selected: Boolean = false,
    @SerializedName("itemEnable") val isItemEnable: Boolean = true
) : Parcelable

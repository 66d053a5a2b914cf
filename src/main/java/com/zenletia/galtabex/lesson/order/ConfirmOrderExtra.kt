package com.zenletia.galtabex.lesson.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Confirm-order request: the goods to buy plus the group-buy and invite ids; passed to
 * OrderLessonActivity as an intent extra.
 */
@Parcelize
data class ConfirmOrderExtra(
    @SerializedName("addBookIds") val addBookIds: String? = null,
    @SerializedName("goodsList") val goodsDetails: MutableList<GoodsDetail>? = null,
    @SerializedName("assembleActivityId") val assembleActivityId: Int? = null,
    @SerializedName("inviteUid") val inviteUid: Int? = null,
    @SerializedName("assembleOrderId") val assembleOrderId: String? = null
) : Parcelable

package com.zenletia.galtabex.lesson.order

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * One delivery-time choice: the text shown and the delivery date sent with the order (0 = no delay).
 */
@Parcelize
data class DelayInfo(
    @SerializedName("label") val label: String,
    @SerializedName("delayTime") val delayTime: Long
) : Parcelable

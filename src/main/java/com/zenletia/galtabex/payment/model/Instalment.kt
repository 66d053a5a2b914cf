/*
 * Gson model pairing an integer count with desc and title strings.
 */
package com.zenletia.galtabex.payment.model

import com.google.gson.annotations.SerializedName

data class Instalment(
    @SerializedName("count")
    val count: Int,
    @SerializedName("desc")
    val desc: String,
    @SerializedName("title")
    val title: String
)

/*
 * Holds the amount returned by the install tip request.
 */
package com.zenletia.galtabex.home

import com.google.gson.annotations.SerializedName

data class InstallTip(
    @SerializedName("amount")
    val amount: Int
)

/*
 * Holds one user's income totals and uid as read from JSON by Gson, with every amount kept as
 * decimal text such as "0.00".
 */
package com.zenletia.galtabex.income.home.repository

import com.google.gson.annotations.SerializedName

data class Income(
    @SerializedName("totalIncome")
    val totalIncome: String? = "0.00",
    @SerializedName("uid")
    val uid: Int? = 0,
    @SerializedName("unEffectIncome")
    val unEffectIncome: String? = "0.00",
    @SerializedName("withdrawIncome")
    val withdrawIncome: String? = "0.00"
)

/*
 * Gson-mapped withdrawal limits: money bounds arrive as strings, and each field keeps its default
 * when the JSON omits it.
 */
package com.zenletia.galtabex.income.withdraw.model

import com.google.gson.annotations.SerializedName

data class WithdrawConfig(
    @SerializedName("count")
    val count: Int = 0,
    @SerializedName("maxMoney")
    val maxMoney: String = "0",
    @SerializedName("minMoney")
    val minMoney: String = "0",
    @SerializedName("day")
    val day: Int = 10
)

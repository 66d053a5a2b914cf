/*
 * Gson-mapped entry for one withdrawal, with two Long timestamps, an Int status code and money
 * amounts as nullable strings; loadRecords in WithdrawRepository produces lists of these.
 */
package com.zenletia.galtabex.income.withdraw.model

import com.google.gson.annotations.SerializedName

data class WithdrawRecord(
    @SerializedName("ctime")
    val ctime: Long = 0,
    @SerializedName("mtime")
    val mtime: Long = 0,
    @SerializedName("overPlusMoney")
    val overPlusMoney: String? = "",
    @SerializedName("recordId")
    val recordId: Int = 0,
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("uid")
    val uid: Int = 0,
    @SerializedName("withdrawMoney")
    val withdrawMoney: String? = ""
)

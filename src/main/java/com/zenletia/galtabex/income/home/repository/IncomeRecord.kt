/*
 * Describes one income record as read from JSON by Gson: a description, the amount as text, and
 * integer type and validity codes.
 */
package com.zenletia.galtabex.income.home.repository

import com.google.gson.annotations.SerializedName

/**
 * Only desc is nullable here; a missing income key leaves an empty string rather than null.
 */
data class IncomeRecord(
    @SerializedName("desc")
    val desc: String? = "",
    @SerializedName("ctime")
    val ctime: Long = 0L,
    @SerializedName("effectDay")
    val effectDay: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("income")
    val income: String = "",
    @SerializedName("shareRecordId")
    val shareRecordId: Int = 0,
    @SerializedName("type")
    val type: Int = 0,
    @SerializedName("valid")
    val valid: Int = 0
)

/*
 * Describes one income entry tied to a paid course order, with Gson filling each field from the
 * JSON key named in its annotation.
 */
package com.zenletia.galtabex.income.home.repository

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor that Gson can
 * call. Keys missing from the JSON then keep these defaults. Money values stay strings, and the
 * three time fields are Long numbers.
 */
data class IncomeDetail(
    @SerializedName("courseId")
    val courseId: Int = 0,
    @SerializedName("courseName")
    val courseName: String? = "",
    @SerializedName("ctime")
    val ctime: Long = 0L,
    @SerializedName("effectDay")
    val effectDay: Int = 0,
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("income")
    val income: String? = "",
    @SerializedName("orderNo")
    val orderNo: String? = "",
    @SerializedName("payPrice")
    val payPrice: String? = "",
    @SerializedName("payTime")
    val payTime: Long = 0L,
    @SerializedName("payUserName")
    val payUserName: String? = "",
    @SerializedName("shareRecordId")
    val shareRecordId: Int = 0,
    @SerializedName("shareUid")
    val shareUid: Int = 0,
    @SerializedName("stime")
    val stime: Long = 0L,
    @SerializedName("uid")
    val uid: Int = 0,
    @SerializedName("valid")
    val valid: Int = 0
)

package com.zenletia.galtabex.usercenter.bean

import com.google.gson.annotations.SerializedName

/**
 * 网页要求加到系统日历的事件；noticeTime 不小于 0 时带提醒
 */
data class CalendarEvent(
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("start") val start: Long?,
        @SerializedName("end") val end: Long?,
        @SerializedName("noticeTime") val noticeTime: Int?
)

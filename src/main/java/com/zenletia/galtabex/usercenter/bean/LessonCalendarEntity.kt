package com.zenletia.galtabex.usercenter.bean

import com.google.gson.annotations.SerializedName

/**
 * 同步到系统日历的一节课
 */
data class LessonCalendarEntity(
        @SerializedName("lessonId") val lessonId: Long,
        @SerializedName("title") val title: String?,
        @SerializedName("begin") val begin: Long?,
        @SerializedName("finish") val finish: Long?,
        @SerializedName("remark") val remark: String?,
        @SerializedName("url") val url: String?,
        @SerializedName("earlyNotice") val earlyNotice: Int? = null
)

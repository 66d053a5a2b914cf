package com.zenletia.galtabex.main.mycourse.todaylesson.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One start time of a day's timetable and the lessons that begin then.
 */
data class DayLesson(
    @SerializedName("begin")
    val begin: Long? = null,
    @SerializedName("lessonList")
    val lessonList: ArrayList<DayLessonEntity>? = null
) : Serializable

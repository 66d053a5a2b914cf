package com.zenletia.galtabex.main.mycourse.todaylesson.bean

import com.google.gson.annotations.SerializedName
import com.zenletia.galtabex.lesson.db.IDownloadLesson
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson

/**
 * A lesson of the daily timetable: the lesson fields (times, play and learned status, teacher,
 * course title) come from [Lesson]; recorded is 1 for a recorded lesson.
 */
class DayLessonEntity : Lesson() {
    @SerializedName("recorded")
    var recorded: Int? = null

    /**
     * The lesson as the player and the download code take it.
     */
    fun createIDownloadLesson(): IDownloadLesson = this
}

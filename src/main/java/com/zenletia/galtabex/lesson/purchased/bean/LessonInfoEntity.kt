package com.zenletia.galtabex.lesson.purchased.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A purchased course's detail for its lesson page: the title, its type, whether it has the after-class task
 * tab (needTask 1), whether it has a personal trainer (needPersonTrainer 1: the personal-service tab),
 * how its lessons are listed (displayType 0 grouped playbacks, otherwise one list of all lessons), the
 * sort choices and the study progress report.
 */
class LessonInfoEntity : Serializable {
    @SerializedName("courseId")
    var courseId: String? = null
    @SerializedName("title")
    var title: String? = null
    /** 1 a system course, 2 an open course (how my downloads files the course) */
    @SerializedName("type")
    var type: Int? = null
    @SerializedName("needTask")
    var needTask: Int? = null
    @SerializedName("needPersonTrainer")
    var needPersonTrainer: Int? = null
    @SerializedName("displayType")
    var displayType: Int? = null
    @SerializedName("sortDisplay")
    var sortDisplay: MutableList<SortDisplay>? = null
    @SerializedName("report")
    var report: Report? = null

    /**
     * Rates from 0 to 1: lessons taught, lessons the user learned, the class's average.
     */
    class Report : Serializable {
        @SerializedName("taughtRate")
        var taughtRate: Float? = null
        @SerializedName("learnedRate")
        var learnedRate: Float? = null
        @SerializedName("classAvgRate")
        var classAvgRate: Float? = null
    }
}

/*
 * One day's task data as a Serializable object: a status, a punch count and a date, plus nullable
 * lists of the day's exercises, lessons, stage tests and training.
 */
package com.zenletia.galtabex.lesson.afterClass.model

import java.io.Serializable

/**
 * 某一天的任务
 */
class CalendarTaskItem : Serializable {
    var status: Int? = null
    var punchNum: Int? = null
    var date: String? = null
    var specialExe: ArrayList<SubExe>? = null
    var lessons: ArrayList<CalendarTaskLesson>? = null
    var stageTest: ArrayList<CalendarTaskLesson>? = null
    var trainingExe: ArrayList<Exe>? = null
}

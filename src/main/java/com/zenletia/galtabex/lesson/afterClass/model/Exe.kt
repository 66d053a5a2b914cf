/*
 * Serializable practice record for one lesson, with every field starting null. It nests its
 * sub-exercises as SubExe items and can point to an optional CalendarTaskLesson, which itself can
 * hold an Exe as its lessonTest.
 */
package com.zenletia.galtabex.lesson.afterClass.model

import java.io.Serializable

/**
 * 一节课的课后练习
 */
class Exe : Serializable {
    var id: Long? = null
    var lessonId: String? = null
    var lessonName: String? = null
    var practiceName: String? = null
    var status: Int? = null
    var finishNum: Int? = null
    var correctRate: String? = null
    var correctRateDesc: String? = null
    var showRecord: Int? = null
    var recordUrl: String? = null
    var optionalLesson: CalendarTaskLesson? = null
    var subExe: ArrayList<SubExe>? = null
}

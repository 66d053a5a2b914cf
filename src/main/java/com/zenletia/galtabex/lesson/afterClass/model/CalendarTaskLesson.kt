/*
 * Extends Lesson with a status, a classify label, a lesson test Exe and a StageTest, so a calendar
 * entry carries its test data alongside the Lesson fields.
 */
package com.zenletia.galtabex.lesson.afterClass.model

import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson
import com.zenletia.galtabex.lesson.purchased.bean.StageTest

/**
 * 任务日历里的一节课（或阶段测试）
 */
class CalendarTaskLesson : Lesson() {
    var status: Int? = null
    var classifyString: String? = null
    var lessonTest: Exe? = null
    var stageTest: StageTest? = null
}

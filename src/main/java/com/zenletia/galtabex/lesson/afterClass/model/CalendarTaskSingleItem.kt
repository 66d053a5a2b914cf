package com.zenletia.galtabex.lesson.afterClass.model

import com.zenletia.galtabex.lesson.purchased.bean.StageTest

/**
 * 任务列表里的一行
 */
class CalendarTaskSingleItem(
        val title: String?,
        val subTitle: String?,
        val state: Int?,
        val type: CalendarTaskType?,
        val failLessonName: String?,
        val lesson: CalendarTaskLesson?,
        val lessonId: String?,
        val subExe: List<SubExe>? = null,
        val practiceName: String? = null,
        val lessonType: Int? = null,
        val todayTotal: Int? = null,
        val url: String? = null,
        val classify: String? = null,
        val playStatus: Int? = null,
        val stageTest: StageTest? = null,
        val miniProgramId: String? = null,
        val lockSubTitle: String? = null
)

package com.zenletia.galtabex.lesson.exam.bean

import java.io.Serializable

/**
 * 测试的一个大题
 */
data class ExamQuestionGroup(
        var partId: String? = null,
        var partName: String? = null,
        var sectionId: String? = null,
        var directions: ExamContent? = null,
        var totalQuestionCount: Int? = null,
        var questions: MutableList<Question>? = null
) : Serializable

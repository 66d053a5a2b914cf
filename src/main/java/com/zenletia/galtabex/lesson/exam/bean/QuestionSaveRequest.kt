/*
 * Serializable single-save request body with the same fields as BatchQuestionSaveRequest; only
 * source is non-nullable.
 */
package com.zenletia.galtabex.lesson.exam.bean

import java.io.Serializable

data class QuestionSaveRequest(
        val answers: List<Answer>?,
        val examId: String?,
        val questionNo: String?,
        val subjectId: String?,
        val userAnswer: String?,
        val userExamNo: String?,
        val courseId: String?,
        val lessonId: String?,
        val stageTestId: String?,
        val source: Int,
        val extra: String?
) : Serializable

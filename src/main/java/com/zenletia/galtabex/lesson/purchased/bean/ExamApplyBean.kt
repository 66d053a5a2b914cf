package com.zenletia.galtabex.lesson.purchased.bean

/**
 * Body of a stage test application: the course, exam, lesson, stage test and subject, and where the
 * user entered from.
 */
data class ExamApplyBean(
    val courseId: String?,
    val examId: String?,
    val lessonId: String?,
    val stageTestId: String?,
    val subjectId: String?,
    val entrance: String?
)

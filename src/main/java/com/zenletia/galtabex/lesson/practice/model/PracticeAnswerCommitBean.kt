/*
 * A practice's answers keyed by string, sent with the lesson, subject and course ids, an optional
 * applyTime, a practiceDone flag and the time spent (default 0).
 */
package com.zenletia.galtabex.lesson.practice.model

import java.io.Serializable

data class PracticeAnswerCommitBean(
        val practiceId: String?,
        val answers: Map<String, PracticeAnswer>,
        val lessonId: String?,
        val subjectId: String?,
        val applyTime: String? = null,
        val practiceDone: Int = 0,
        val courseId: String? = null,
        val spendTime: Long = 0L
) : Serializable

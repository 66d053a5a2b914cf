package com.zenletia.galtabex.lesson.practice.model

import com.zenletia.galtabex.lesson.afterClass.model.SubExe
import java.io.Serializable

/**
 * The extra of a push that opens an after-class practice.
 */
class QuestionAnalysisExtra : Serializable {
    var lessonId: String? = null
    var courseId: String? = null
    var subExe: SubExe? = null
}

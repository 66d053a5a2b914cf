/*
 * Response holding userExamNo, which is null when the server omits it.
 */
package com.zenletia.galtabex.lesson.exam.bean

import java.io.Serializable

class ExamApplyResponseBean : Serializable {
    var userExamNo: String? = null
}

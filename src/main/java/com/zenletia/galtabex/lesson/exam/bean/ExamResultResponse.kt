/*
 * Serializable exam result. Scores, cost and beat percent arrive as strings; correctStatus is a
 * nullable integer.
 */
package com.zenletia.galtabex.lesson.exam.bean

import java.io.Serializable

class ExamResultResponse : Serializable {
    var correctStatus: Int? = null
    var cost: String? = null
    var sumScore: String? = null
    var maxScore: String? = null
    var avgScore: String? = null
    var beatPercent: String? = null
}

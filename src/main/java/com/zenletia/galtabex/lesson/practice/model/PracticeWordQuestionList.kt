/*
 * A word practice's questions together with its applyTime; the questions list is never null.
 */
package com.zenletia.galtabex.lesson.practice.model

import java.io.Serializable

class PracticeWordQuestionList : Serializable {
    var applyTime: String? = null
    var questions: ArrayList<PracticeQuestion> = ArrayList()
}

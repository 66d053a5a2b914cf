/*
 * Holds one question's chosen options next to its correct options and grades them. A non-empty
 * answer counts as finished, and it is right only when it matches bingo in size and every chosen
 * option is found in bingo.
 */
package com.galtabex.library.qbank.bean

import java.io.Serializable

data class AnswerGrid(val questionId: String, var cost: Long = 0, val examType: Int, var answer: ArrayList<Int>, val bingo: ArrayList<Int>, val knowledge: ArrayList<Int>, val sourceAge: Int, var source: Int) : Serializable {
    var isCommitted = false

    //通过的判断标准：用户选择的答案都必须在正确答案的范围内
    //正确答案可能有多个， 比如多选有三个选项 正确答案最可能为 1, 2
    fun checkAnswerGridAgree(): Boolean {
        // Order is ignored, so answer [2, 1] against bingo [1, 2] passes.
        if (answer.size != bingo.size) return false
        answer.forEach {
            if (!bingo.contains(it)) return false
        }
        return true
    }

    fun checkQuestionAnswerFinished(): Boolean {
        return answer.size > 0
    }

    /**
     * An empty answer yields "错" because it is not finished.
     */
    fun getAnswerTracker() =
        if (checkQuestionAnswerFinished() && checkAnswerGridAgree()) "对" else "错"

}

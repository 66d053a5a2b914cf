/*
 * Gson model of one bank question, with the user's answer state held in answerGrid. The cost and
 * commit helpers read and change that grid, so preCost and hasCommitted reflect whatever they last
 * set.
 */
package com.galtabex.library.qbank.bean

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/** One question of the bank; answerGrid holds the user's answer to it. */
data class Question(@SerializedName("questionId") val questionId: String) : Serializable {
    @SerializedName("questionType")
    var questionType: Int = 0
    @SerializedName("questionTypeName")
    var questionTypeName: String = ""
    @SerializedName("questionTxt")
    var questionTxt: ArrayList<String> = arrayListOf()
    @SerializedName("questionPic")
    var questionPic: ArrayList<String> = arrayListOf()
    @SerializedName("options")
    var options: ArrayList<String> = arrayListOf()
    @SerializedName("analysisTxt")
    var analysisTxt: String = ""
    @SerializedName("analysisPic")
    var analysisPic: String = ""
    @SerializedName("sourceTxt")
    var sourceTxt: String = ""
    @SerializedName("difficultStr")
    var difficultStr: String = ""
    @SerializedName("score")
    var score: Float = 0f
    @SerializedName("requestCount")
    var requestCount: Int = 0
    /** Up to three knowledge points per row: book, chapter, section. */
    @SerializedName("knowledge")
    var knowledge: ArrayList<ArrayList<ExamPoint>> = arrayListOf()
    @SerializedName("answerGrid")
    var answerGrid: AnswerGrid = AnswerGrid(questionId, 0, 0, arrayListOf(), arrayListOf(), arrayListOf(), 0, 0)
        /**
         * Gson can build this class without running field initializers and leave answerGrid null;
         * in that case the getter creates an empty grid on first read.
         */
        @Suppress("SENSELESS_COMPARISON")
        get() {
            if (field == null) field = AnswerGrid(questionId, 0, 0, arrayListOf(), arrayListOf(), arrayListOf(), 0, 0)
            return field
        }

    /** The time the user had spent on this question before this visit. */
    val preCost: Long
        get() = answerGrid.cost

    fun checkQuestionTypeForSingle(): Boolean = questionType == 1

    fun addUserAnswerGridCost(cost: Long) {
        // Adds to the stored total: 30 before plus 15 now gives 45, which preCost then reads.
        answerGrid.cost += cost
    }

    fun setGridCost(cost: Long) {
        answerGrid.cost = cost
    }

    fun hasCommitted(): Boolean = answerGrid.isCommitted

    fun setCommitted(committed: Boolean) {
        answerGrid.isCommitted = committed
    }
}

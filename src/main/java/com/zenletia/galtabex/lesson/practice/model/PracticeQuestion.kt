/*
 * One practice question from the server, plus the local state used while answering. userAnswer
 * holds the chosen option codes, such as "AC". When firstUserAnswer is set, the result colors use
 * it. father is non-null for a part of a group question, and the group keeps its parts in
 * subQuestion.
 */
package com.zenletia.galtabex.lesson.practice.model

import java.io.Serializable

/**
 * 课后练习的一道题（含子题）
 */
class PracticeQuestion : Serializable {
    var questionNo: String = ""
    var questionType: Int = 0
    var subjectId: String? = null
    var title: PracticeContent = PracticeContent()
    var analysis: PracticeContent? = null
    var options: MutableList<PracticeOption> = ArrayList()
    var answer: String? = null
    var userAnswer: String? = null
    var firstUserAnswer: String? = null
    var subQuestion: ArrayList<PracticeQuestion>? = null
    var circle: Int = 0
    var applyTime: String? = null
    var practiceDone: Int = 0

    // 本地状态
    var father: PracticeQuestion? = null
    var index: Int = 0
    var total: Int = 0
    var isAdditional: Boolean = false
    var isAlreadyAddAddition: Boolean = false
    /**
     * While true, the holders show the analysis and ignore taps on options.
     */
    var isShowAnalysis: Boolean = false
    var isShowFirstUserAnswer: Boolean = false
    var dismissFinishButton: Boolean = false
    var commitSuccess: Boolean = false
    var isCommitting: Boolean = false
    var isScrollToBottom: Boolean = false
    var isOpen: Boolean? = null
    var spendTime: Long = 0L
    var beginTime: Long = 0L
    var onPauseTime: Long = 0L
    var unCountTime: Long = 0L
}

/*
 * Serializable question bean. Server fields allow null, while index, indexInSection,
 * isShowAnalysis, section and father are set locally to place the question and link it to its
 * parent.
 */
package com.zenletia.galtabex.lesson.exam.bean

import java.io.Serializable

/**
 * 测试的一道题（含子题）
 */
class Question : Serializable {
    var questionNo: String? = null
    var questionType: Int? = null
    var title: ExamContent? = null
    var analysis: ExamContent? = null
    var answer: String? = null
    var userAnswer: String? = null
    var status: Int? = null
    var subQuestion: MutableList<Question>? = null
    var options: MutableList<Option>? = null

    // 本地状态
    var index: Int = 0
    var indexInSection: Int = 0
    var isShowAnalysis: Boolean = false
    var section: ExamQuestionGroup? = null
    var father: Question? = null

    /** 服务端判定为答对 */
    val isRight: Boolean
        get() = status == 1
}

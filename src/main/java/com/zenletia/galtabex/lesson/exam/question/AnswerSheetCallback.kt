/*
 * Callbacks the answer sheet uses to jump to a question or submit.
 */
package com.zenletia.galtabex.lesson.exam.question

interface AnswerSheetCallback {
    fun selectQuestion(questionNo: String)

    fun onAnswerSheetChanged()
}

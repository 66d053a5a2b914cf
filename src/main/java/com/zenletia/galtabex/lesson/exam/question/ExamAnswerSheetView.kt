/*
 * Adds guide, timer, answer-count, question-click and reset operations to the answer-sheet
 * callbacks.
 */
package com.zenletia.galtabex.lesson.exam.question

import com.zenletia.galtabex.lesson.exam.bean.Question

interface ExamAnswerSheetView : AnswerSheetCallback {
    fun showGuideIfNeeded(): Boolean
    fun resumeTimer()
    fun updateAnswerCardCount()
    fun onQuestionClicked(question: Question)
    fun resetAnswers()
}

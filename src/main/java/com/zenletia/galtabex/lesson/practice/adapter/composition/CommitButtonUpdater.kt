/*
 * Sets the commit button's enabled state from a question's user answer each time it is invoked
 * with that question.
 */
package com.zenletia.galtabex.lesson.practice.adapter.composition

import android.view.View
import android.widget.TextView
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.practice.model.PracticeQuestion

/**
 * 根据用户答案更新提交按钮的可用状态
 */
class CommitButtonUpdater(
    private val view: View
) : (PracticeQuestion) -> Unit {

    override fun invoke(question: PracticeQuestion) {
        updateCommitButton(question)
    }

    private fun updateCommitButton(question: PracticeQuestion) {
        // Null counts as length 0, so null or "a" disables the button and "ab" enables it.
        val commitBtn = view.findViewById<TextView>(R.id.btn_question_commit)
        // 答案长度大于1时才可提交
        commitBtn.isEnabled = (question.userAnswer?.length ?: 0) > 1
    }
}

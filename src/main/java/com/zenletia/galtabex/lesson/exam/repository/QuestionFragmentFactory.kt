/*
 * Chooses the fragment that displays one question, based on its type and whether it has
 * sub-questions. A null question, or one whose title has a non-empty mp3, gets the
 * unknown-question fragment before its type is checked. Types 1 and 2 without sub-questions share
 * the simple fragment, and the boolean passed marks type 2. Any question of either type that has
 * sub-questions gets the complex fragment. Both of these fragments receive only the questionNo.
 */
package com.zenletia.galtabex.lesson.exam.repository

import androidx.fragment.app.Fragment
import com.zenletia.galtabex.lesson.exam.bean.Question
import com.zenletia.galtabex.lesson.exam.question.QuestionComplexFragment
import com.zenletia.galtabex.lesson.exam.question.QuestionSimpleFragment
import com.zenletia.galtabex.lesson.exam.question.UnknownQuestionFragment

/**
 * 创建答题界面Fragment工厂，用于创建子页面
 */
object QuestionFragmentFactory {


    const val TYPE_SINGLE = 1
    const val TYPE_MULTIPLE = 2
    fun createQuestionFragment(question: Question?): Fragment {
        // The null check is on the right of the ||, but the safe calls on the left already
        // tolerate null, and this check smart-casts question to non-null below.
        if (question?.title?.mp3.isNullOrEmpty().not() || question == null) {
            return UnknownQuestionFragment.newInstance()
        }
        return when (question.questionType) {
            TYPE_SINGLE -> {
                if (question.subQuestion.isNullOrEmpty()) {
                    QuestionSimpleFragment.newInstance(question.questionNo, false)
                } else {
                    QuestionComplexFragment.newInstance(question.questionNo)
                }
            }
            TYPE_MULTIPLE -> {
                if (question.subQuestion.isNullOrEmpty()) {
                    QuestionSimpleFragment.newInstance(question.questionNo,true)
                } else {
                    QuestionComplexFragment.newInstance(question.questionNo)
                }
            }
            else -> UnknownQuestionFragment.newInstance()
        }
    }
}

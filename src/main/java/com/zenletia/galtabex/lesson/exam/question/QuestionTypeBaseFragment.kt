/*
 * Base class for question fragments shown in AfterClassExamActivity; each one lazily reads its
 * Question, once, from ExamQuestionCache, using the question number passed in its arguments.
 */
package com.zenletia.galtabex.lesson.exam.question

import com.zenletia.galtabex.lesson.exam.AfterClassExamActivity
import com.zenletia.galtabex.lesson.exam.bean.Question
import com.zenletia.galtabex.lesson.exam.repository.ExamQuestionCache

/**
 * 各个问题类型基类
 */
open class QuestionTypeBaseFragment : QuestionBaseFragment<AfterClassExamActivity>() {

    // 根据ID,从缓存中获取具体当前Question
    protected val mQuestion: Question? by lazy {
        // A missing argument gives an empty question number; with no activity or view model, the
        // only-wrong flag passed to the lookup is false.
        val questionNo = arguments?.getString(QUESTION_NO) ?: ""
        val activity = mActivity
        val isOnlyWrong = activity?.viewModel?.mOnlyWrongQuestions ?: false
        ExamQuestionCache.findQuestionByQuestionNo(questionNo, isOnlyWrong)
    }

    /**
     * 各个问题类型都会传入此值
     */
    companion object {
        const val QUESTION_NO = "question_no"
    }
}

/*
 * Scores a finished exam once, in the constructor, by walking BankSession's questions and
 * accumulating counts, scores and time spent into public fields. The getters turn those totals
 * into display text. The wrong count is derived by subtraction rather than stored. filterQuestions
 * picks which questions to review: all of them, the answered-but-wrong ones, or a single one by
 * index. loadKnowledgePoints reads a knowledge-point bean from a file named after the exam type.
 */
package com.galtabex.library.qbank.examresult.vm

import android.os.Bundle
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.galtabex.library.qbank.bean.AnswerGrid
import com.galtabex.library.qbank.bean.KnowledgePointBean
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.network.BankSuperRetrofit
import com.galtabex.library.qbank.guide.BankRxUtils
import com.galtabex.library.qbank.guide.BootGuideHelper

/**
 * 试卷结果
 *
 */
class ExamResultViewModel : BaseViewModel() {
    /**
     * These totals are computed only in init, so later changes to the session questions are not
     * reflected in them.
     */
    var correctCount = 0
    var blankCount = 0
    var correctScore = 0f
    var totalScore = 0f
    var totalCost: Long = 0
    private val answerGrids = ArrayList<AnswerGrid>()

    init {
        BankSession.questions().forEach {
            // 判题
            totalScore += it.score
            // Correctness is checked first, so a question is counted as blank only when it is both
            // incorrect and unanswered.
            if (it.answerGrid.checkAnswerGridAgree()) {
                correctCount += 1
                correctScore += it.score
            } else if (it.answerGrid.answer.isEmpty()) {
                blankCount += 1
            }
            totalCost += it.answerGrid.cost
            answerGrids.add(it.answerGrid)
        }

    }

    override fun delayInit(bundle: Bundle?) {
        super.delayInit(bundle)
        // Marks the page as normal right after the base delayed init, because the results are
        // already available from init.
        pageLiveData.setValue(PageLiveData.NORMAL)
    }

    fun getWrongCount(): String {
        // For example, 10 questions with 6 correct and 1 blank give "3".
        return (BankSession.questions().size - correctCount - blankCount).toString()
    }

    fun getCorrectRate(): String {
        // For example, 6 correct out of 9 gives 66.67, which toInt truncates to "66%"; with no
        // questions, 0/0 is NaN and toInt yields "0%".
        val percent = correctCount * 1.0f / BankSession.questions().size * 100
        return "${percent.toInt()}%"
    }

    fun getCorrectScoreText(): String {
        return BootGuideHelper.transformNumber(correctScore)
    }

    fun getTotalScoreText(): String {
        return BootGuideHelper.transformNumber(totalScore)
    }

    fun loadKnowledgePoints(listener: BankSuperRetrofit.Callback<KnowledgePointBean>) {
        // The file name comes from formatting the given pattern with the exam type, and the parsed
        // bean is delivered to the listener.
        BankRxUtils.readBeanFromFile(BankConstants.FileName.formatWithExamType("file_bank_knowledge_examtype_%s"), KnowledgePointBean::class.java, listener)
    }

    fun filterQuestions(showAll: Boolean, position: Int = -1): ArrayList<Question> {
        val list = ArrayList<Question>()
        if (showAll) {
            return BankSession.questions()
        } else {
            // A negative position selects questions that were answered but judged wrong, so blanks
            // are excluded.
            if (position < 0) {
                BankSession.questions().forEach {
                    if (it.answerGrid.answer.size > 0) {
                        if (!it.answerGrid.checkAnswerGridAgree()) {
                            list.add(it)
                        }
                    }
                }
            } else {
                // An out-of-range position returns an empty list rather than throwing.
                if (position < BankSession.questions().size) {
                    list.add(BankSession.questions()[position])
                }
            }
        }
        return list
    }
}

package com.galtabex.library.qbank.exam.ui.study

import androidx.fragment.app.Fragment
import com.galtabex.library.qbank.answerCard.ui.AnswerCardFragment
import com.galtabex.library.qbank.exam.ui.AbsExamPagerActivity

/**
 * 学习模式 viewpager activity: each question is committed on its own page.
 */
class StudyExamPagerActivity : AbsExamPagerActivity() {

    override fun createQuestionFragment(): Fragment = StudyExamTemplateFragment()

    override fun initFragments() {
        super.initFragments()
        // The study card is the last page: go on with the next knowledge point, or back to the tree.
        fragments.add(AnswerCardFragment())
    }
}

package com.galtabex.library.qbank.exam.ui.study

import androidx.fragment.app.Fragment
import com.galtabex.library.qbank.exam.ui.AbsExamPagerActivity

/**
 * 学习模式 viewpager activity: each question is committed on its own page.
 */
class StudyExamPagerActivity : AbsExamPagerActivity() {

    override fun createQuestionFragment(): Fragment = StudyExamTemplateFragment()
}

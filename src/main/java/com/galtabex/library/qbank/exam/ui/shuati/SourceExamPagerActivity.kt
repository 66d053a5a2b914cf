/*
 * Base pager for practice screens. It appends an answer-sheet fragment to the base fragments and
 * uses ExamTemplateFragment for question pages. It moves the pager whenever the view model posts
 * an auto-switch position, and saves the current page for realQuestionSourceId on stop.
 */
package com.galtabex.library.qbank.exam.ui.shuati

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.galtabex.library.qbank.answerCard.ui.SourceAnswerSheetFragment
import com.galtabex.library.qbank.exam.ui.AbsExamPagerActivity

/**
 * 刷题界面的 viewpager activity基类
 */
open class SourceExamPagerActivity : AbsExamPagerActivity() {

    override fun initFragments() {
        super.initFragments()
        fragments.add(SourceAnswerSheetFragment())
    }

    override fun createQuestionFragment(): Fragment {
        return ExamTemplateFragment()
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        viewModel.autoSwitchPosition.observe(this, Observer {
            // Null and negative values are ignored; a posted 2 is passed to switchPager as 3.
            it?.takeIf { it >= 0 }?.let {
                switchPager(it + 1)
            }
        })
    }

    override fun onStop() {
        viewModel.saveProgress(realQuestionSourceId, viewPager.currentItem)
        super.onStop()
    }

}

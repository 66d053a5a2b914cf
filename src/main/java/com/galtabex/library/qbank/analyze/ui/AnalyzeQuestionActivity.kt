/*
 * Shows the analysis of the questions passed in, under a title bar built here. Back closes the
 * page, the first text shows the title, two texts are hidden, and the remaining one toggles the
 * favourite through addOrDeleteCollectQuestion. getCollectQuestionTv hands that same view to the
 * base so updateCollectView can mark it.
 */
package com.galtabex.library.qbank.analyze.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setImageRes
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.limit.BarViewInitializer
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.analysis.viewmodel.AnalyzeViewModel
import com.galtabex.library.qbank.analyze.base.AbsAnalyzeQuestionActivity

/**
 * 题目解析界面 (answer result, favourites): the questions passed under "extra", with a favourite button.
 */
class AnalyzeQuestionActivity : AbsAnalyzeQuestionActivity<AnalyzeViewModel>() {

    override fun getViewModelClazz(): Class<AnalyzeViewModel> = AnalyzeViewModel::class.java

    override fun createTitleBarWrapper(): BarViewInitializer = object : BarViewInitializer {
        override fun getBarLayoutId(): Int = R.layout.bank_exam_title_bar_layout

        override fun initBarView(view: View) {
            view.findViewById<ImageView>(R.id.exam_bar_back_btn).setImageResource(R.drawable.ic_public_back)
            view.findViewById<ImageView>(R.id.exam_bar_back_btn).setOnClickListener { finish() }
            view.findViewById<TextView>(R.id.exam_bar_tv0).text = getTitleStr()
            view.findViewById<TextView>(R.id.exam_bar_tv1).setViewGone()
            view.findViewById<TextView>(R.id.exam_bar_tv3).setViewGone()
            view.findViewById<TextView>(R.id.exam_bar_tv2).apply {
                // Empty text with a selector drawable, whose look follows the view's state.
                setImageRes("", R.drawable.bank_question_collection_selector)
                setFilterClickListener { addOrDeleteCollectQuestion() }
            }
        }
    }

    override fun getCollectQuestionTv(): TextView = titleBarView.findViewById(R.id.exam_bar_tv2)

    override fun showContentPage() {
        // The base shows the content first, and then the favourite mark is set for the question
        // now shown.
        super.showContentPage()
        updateCollectView()
    }
}

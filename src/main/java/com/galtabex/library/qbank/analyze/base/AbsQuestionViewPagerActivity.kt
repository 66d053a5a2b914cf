/*
 * Base pager activity that turns the view model's question list into one fragment per question.
 * onCreate builds the fragments and the pager, then calls the parent's showContentPage directly.
 * This activity's own showContentPage override adds a boot-guide check on top of that. When the
 * guide calls back, the title is refreshed and onBootGuideAction runs for subclasses. Exam pagers,
 * detected by runtime type, get a different guide layout and title. onDestroy saves applied
 * questions before the parent tears down.
 */
package com.galtabex.library.qbank.analyze.base

import android.os.Bundle
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.kc.ui.AbsViewPagerActivity
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.analysis.viewmodel.QuestionPagerViewModel
import com.galtabex.library.qbank.constant.getExamName
import com.galtabex.library.qbank.exam.ui.AbsExamPagerActivity
import com.galtabex.library.qbank.guide.BootGuideHelper
import com.galtabex.library.qbank.guide.readSpBoolean

abstract class AbsQuestionViewPagerActivity<V : QuestionPagerViewModel> : AbsViewPagerActivity<V>() {

    protected var saveCostTime = 0L

    abstract fun createQuestionFragment(): Fragment

    override fun initFragments() {
        // Cleared first so repeated calls never stack duplicate pages; three questions give
        // fragments with positions 0, 1 and 2.
        fragments.clear()
        viewModel.questionLists.forEachIndexed { index, question ->
            val fragment = createQuestionFragment()
            fragment.arguments = Bundle().apply {
                putInt("position", index)
                // The question is stored with putSerializable under "extra", so each question
                // object must be Serializable.
                putSerializable("extra", question)
            }
            fragments.add(fragment)
        }
    }

    private val bootGuideViewLazy: ViewGroup by lazy {
        // The layout is chosen by the activity's runtime type and inflated only once against
        // rootViewGroup.
        val layoutId = if (this is AbsExamPagerActivity) {
            R.layout.bank_exam_pager_tip_layout
        } else {
            R.layout.bank_analyze_question_tip_layout
        }
        getViewByResourceId(layoutId, rootViewGroup) as ViewGroup
    }

    protected fun getBootGuideView() = bootGuideViewLazy

    private fun checkBootGuideView(): Boolean {
        // The key pattern is handed to the helper, and the callback refreshes the title before the
        // subclass hook runs.
        return BootGuideHelper.showBootGuideView(
                rootViewGroup,
                getBootGuideView(),
                "exam_boot_guide_%s"
        ) {
            refreshTitle()
            onBootGuideAction()
        }
    }

    /**
     * 新手引导回调时触发
     */
    open fun onBootGuideAction() {

    }

    fun getTitles(): Boolean {
        // Reads the stored flag under the key "exam_boot_guide_2", despite the method's name.
        val key = String.format("exam_boot_guide_%s", "2")
        return readSpBoolean(key)

    }

    protected fun refreshTitle(): Boolean {
        val isExam = this is AbsExamPagerActivity
        // Exam pagers show secToTime(0) when that flag is set and an empty title otherwise; other
        // pagers use getTitleStr. Returns whether this is an exam pager.
        if (isExam) {
            val isFirst = getTitles()
            setNewTitle(if (isFirst) BootGuideHelper.secToTime(0) else "")
        } else {
            setNewTitle(getTitleStr())
        }
        return isExam
    }

    /**
     * Gives -1 when the launching intent carries no "source" extra.
     */
    fun getSourceType() = intent.getIntExtra("source", -1)

    override fun getTitleStr(): String? {
        return getExamName()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFragments()
        initViewPager()
        // The pager is shown so that it makes its pages (a hidden pager makes none); the boot
        // guide waits for showContentPage, once the pages are ready.
        super.showContentPage()
        typeNameTextView.text = getExamName()
    }

    override fun onDestroy() {
        // Saved before super.onDestroy so the view model is still usable.
        viewModel.saveAppliedQuestions()
        super.onDestroy()
    }

    override fun showContentPage() {
        super.showContentPage()
        checkBootGuideView()
    }

}

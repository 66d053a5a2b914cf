package com.galtabex.library.qbank.exam.ui.shuati

import android.os.Bundle
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.analysis.viewmodel.QuestionPagerViewModel
import com.galtabex.library.qbank.analyze.base.AbsQuestionFragment
import com.galtabex.library.qbank.analyze.base.AbsQuestionViewPagerActivity
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.exam.adapter.BankOptionAdapter
import com.galtabex.library.qbank.exam.viewmodel.ExamPagerViewModel

/**
 * One question of a practice: the stem, the options to pick; the analysis stays hidden until the
 * answer is committed.
 */
open class ExamTemplateFragment : AbsQuestionFragment<ExamPagerViewModel>() {

    protected val currentPosition: Int
        get() = getPosition()

    /** The question shown on this page. */
    protected val questionViewModel: Question
        get() = getQuestion()

    /** The pager activity's view model, null once the fragment is detached. */
    protected val questionViewModelOrNull: QuestionPagerViewModel?
        get() = (activity as? AbsQuestionViewPagerActivity<*>)?.viewModel

    override fun createViewModel(): ExamPagerViewModel =
            ViewModelProviders.of(this).get(ExamPagerViewModel::class.java)

    override fun getQuestion(): Question =
            viewModel.questionLists.getOrNull(currentPosition) ?: arguments?.getSerializable("extra") as Question

    override fun createOptionAdapter(): SimpleRecyclerViewAdapter<String> =
            BankOptionAdapter(requireView().findViewById<RecyclerView>(R.id.bank_recyclerview)) {
                // A single choice moves on to the next question (ExamPagerViewModel.autoSwitchPosition).
                (questionViewModelOrNull as? ExamPagerViewModel)?.onPageSelected(currentPosition)
            }

    override fun getEnableAnalyze(): Boolean = questionViewModel.hasCommitted()

    override fun refreshOptionChoice() {
        (optionAdapter as BankOptionAdapter).refreshOptionChoice(getQuestion())
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        refreshQuestion()
    }

    /** Options can be changed only before the answer is committed. */
    protected fun setSubmitState(committed: Boolean) {
        requireView().findViewById<RecyclerView>(R.id.bank_recyclerview).isEnabled = !committed
    }

    /** Shows the right and wrong options and the analysis of a committed answer. */
    protected fun showCommittedState() {
        refreshOptionChoice()
        startEnableAnalyze(true)
    }
}

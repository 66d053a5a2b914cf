/*
 * Quick-study question page. Picking an option either submits a single-choice question at once or
 * updates whether the submit button is enabled. Submitting sends the current position and the view
 * model's duration to the pager view model. When the result arrives and the activity is not
 * finishing, the page hides the button, marks itself submitted and refreshes the title bar for
 * this position. showContentPage rebuilds the same state for questions already committed, and
 * answer analysis is turned off.
 */
package com.galtabex.library.qbank.exam.ui.study

import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.exam.adapter.BankOptionAdapter
import com.galtabex.library.qbank.exam.ui.AbsExamPagerActivity
import com.galtabex.library.qbank.exam.ui.shuati.ExamTemplateFragment
import com.galtabex.library.qbank.exam.viewmodel.ExamPagerViewModel
import com.galtabex.library.qbank.constant.BankSession

/**
 * 速记界面
 */
open class StudyExamTemplateFragment : ExamTemplateFragment() {

    private fun addAnswerByPosition() {
        // A position past the end of the session's question list only logs the position and the
        // list.
        if (currentPosition < BankSession.questions().size) {
            if (questionViewModel.checkQuestionTypeForSingle()) {
                //单选题选中答案直接提交
                commitQuestion2Server()
            } else {
                // For other question types the button stays disabled while the answer grid holds
                // no answer.
                view!!.findViewById<TextView>(R.id.exam_template_submit_tv).isEnabled =
                    questionViewModel.answerGrid.answer.isNotEmpty()
            }
        } else {
            TagLogger.error(
                "error",
                "postion = ${currentPosition} list = ${BankSession.questions().toString()}"
            )
        }
    }

    private fun commitQuestion2Server() {
        viewModel.commitSingleQuestion2Server(
            currentPosition,
            (questionViewModelOrNull as ExamPagerViewModel).durationLiveData.value
        ).observe(this, Observer {
            // Skips the view updates when the result arrives while the activity is finishing.
            if (!requireActivity().isFinishing) {
                view!!.findViewById<TextView>(R.id.exam_template_submit_tv).setViewGone()
                setSubmitState(true)
                showCommittedState()
                (activity as AbsExamPagerActivity).switchTitleBarView(currentPosition)
            }
        })
    }

    override fun createOptionAdapter(): SimpleRecyclerViewAdapter<String> {
        // The !! throws unless the fragment view already exists when the adapter is created.
        return BankOptionAdapter(view?.findViewById<RecyclerView>(R.id.bank_recyclerview)!!) {
            //单选题选中答案直接提交
            addAnswerByPosition()
        }
    }

    override fun showContentPage() {
        super.showContentPage()
        val hasCommitted = questionViewModel.hasCommitted()
        view!!.findViewById<TextView>(R.id.exam_template_submit_tv)
            .setViewVisibleOrGone(!hasCommitted && !questionViewModel.checkQuestionTypeForSingle())
        view!!.findViewById<TextView>(R.id.exam_template_submit_tv).setFilterClickListener {
            commitQuestion2Server()
        }
        // Enabled only while uncommitted and the answer grid reports the answer finished.
        view!!.findViewById<TextView>(R.id.exam_template_submit_tv).isEnabled =
            !questionViewModel.hasCommitted() && questionViewModel.answerGrid.checkQuestionAnswerFinished()
        if (hasCommitted) showCommittedState()
        setSubmitState(hasCommitted)


    }

    override fun createViewModel(): ExamPagerViewModel {
        return ViewModelProviders.of(this).get(ExamPagerViewModel::class.java)
    }

    override fun getEnableAnalyze(): Boolean {
        return false
    }

}

/*
 * Shows the answer card with one button that either moves study on to the next knowledge point or
 * leaves the screen, both fixed from getNextNodeData when delayInit runs. Moving on fills the
 * shared QuestionSourceStore list from stored questions, or waits for
 * SubjectKnowledgePointViewModel to build them. It then asks AbsExamPagerActivity to switch, with
 * a loading dialog shown during the wait.
 */
package com.galtabex.library.qbank.answerCard.ui

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.NodeData
import com.galtabex.library.qbank.exam.ui.AbsExamPagerActivity
import com.galtabex.library.qbank.point.vm.SubjectKnowledgePointViewModel
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession.QuestionSourceStore

open class AnswerCardFragment : CardFragment() {

    /**
     * Scoped to the host activity, so fragments of that activity share one instance; it is created
     * only when the next point has no stored questions.
     */
    private val subjectKnowledgePointViewModel by lazy {
        ViewModelProviders.of(requireActivity()).get(SubjectKnowledgePointViewModel::class.java)
    }

    /**
     * CardFragment places this sub fragment in the card container.
     */
    override fun createSubFragment(): Fragment {
        return SubCardFragment()
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Read once; null means there is no next knowledge point, which picks the return label and
        // the leaving branch below.
        val data = viewModel.getNextNodeData()
        requireView().findViewById<TextView>(R.id.answer_submit_tv).text =
            if (data == null) {
                "返回知识点列表"
            } else {
                "继续学习《${data.knowledgeName}》"
            }
        requireView().findViewById<TextView>(R.id.answer_submit_tv).setFilterClickListener {
            if (data != null) {
                // Any loading dialog already showing is dismissed before a fresh one is shown;
                // fillNextKnowledgeQuestions dismisses it again.
                requireActivity().dismissLoadingDialog()
                requireActivity().showKCLoadingDialog(R.string.dialog_loading_message)
                // If questions for the next point are already stored, reset the current list to
                // them and switch at once. Otherwise build them first and switch when
                // they arrive.
                if (QuestionSourceStore.getKnowledgeQuestions(data.knowledgeId.toString())
                        .isNotEmpty()
                ) {
                    QuestionSourceStore.currentQuestions().clear()
                    QuestionSourceStore.currentQuestions().addAll(QuestionSourceStore.getKnowledgeQuestions(data.knowledgeId.toString()))
                    fillNextKnowledgeQuestions(data)
                } else {
                    subjectKnowledgePointViewModel.buildExamQuestions(data.knowledgeId.toString())
                        .observe(this, Observer {
                            fillNextKnowledgeQuestions(data)
                        })
                }
            } else {
                // AnswerCardActivity hands RESULT_OK to its caller, an exam pager just closes, and
                // any other host ignores the click.
                if (activity is AbsExamPagerActivity) {
                    requireActivity().finish()
                } else if (activity is AnswerCardActivity) {
                    requireActivity().setResult(Activity.RESULT_OK)
                    requireActivity().finish()
                }
            }
        }
        // Attaches the sub fragment again when current questions exist; see CardFragment.
        showContentPage()
    }

    /**
     * 关闭加载框并切换到下一个知识点的题目
     */
    private fun fillNextKnowledgeQuestions(nextNodeData: NodeData) {
        requireActivity().dismissLoadingDialog()
        if (activity is AbsExamPagerActivity) {
            // Outside AbsExamPagerActivity only the dialog closes; the shared id is set before the
            // switch call is made.
            BankConstants.knowledgeId = nextNodeData.knowledgeId.toString()
            (activity as AbsExamPagerActivity).studyModeSwitchNextKnowledge()
        }
    }

}

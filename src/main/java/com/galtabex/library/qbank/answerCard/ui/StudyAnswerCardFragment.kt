/*
 * Study-practice answer card that reuses the base answer card, hides its submit view and uses a
 * SubCardListFragment built from the view model's node data as its sub-fragment. Its companion
 * writes a question list to a file named after a knowledge id, which the sub-list calls before
 * switching knowledge points.
 */
package com.galtabex.library.qbank.answerCard.ui

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.guide.BankRxUtils
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession

class StudyAnswerCardFragment : AnswerCardFragment() {

    companion object {
        fun saveCurrentStudyQuestions() {
            saveStudyQuestions(questions = BankSession.QuestionSourceStore.allQuestions(), knowledgeId = BankConstants.knowledgeId)
        }


        /**
         * Writes nothing in test mode or when the session's full question list is empty; otherwise
         * knowledgeId "12" writes to file_study_exam_knowledge_id_12.
         */
        fun saveStudyQuestions(questions: ArrayList<Question>, knowledgeId: String) {
            if (BankConstants.isTestMode()) {
                return
            }

            if (BankSession.QuestionSourceStore.allQuestions().isEmpty()) {
                return
            }

            BankRxUtils.saveBeanToFile(questions, String.format("file_study_exam_knowledge_id_%s", knowledgeId))
        }
    }


    /**
     * Hides answer_submit_tv once the base setup has run and the view exists.
     */
    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        val view = requireView().findViewById<TextView>(R.id.answer_submit_tv)
        setViewGone(view)
    }

    override fun createSubFragment(): Fragment {

        return SubCardListFragment().apply {
            arguments = Bundle().apply {
                // SubCardListFragment reads this back through its nodeData getter under the same
                // "extra" key.
                putSerializable("extra", this@StudyAnswerCardFragment.viewModel.getNodeData())
            }
        }
    }


}

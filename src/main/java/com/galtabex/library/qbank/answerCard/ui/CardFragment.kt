/*
 * Base fragment that puts a new sub fragment into the answer card container and uses an
 * AnswerCardViewModel scoped to the activity. The sub fragment is attached during delayInit and
 * again from showContentPage when the current question list is not empty.
 */
package com.galtabex.library.qbank.answerCard.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import com.galtabex.library.base.kc.ui.AbsKcFragment
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.answercard.vm.AnswerCardViewModel
import com.galtabex.library.qbank.constant.BankSession.QuestionSourceStore

open class CardFragment : AbsKcFragment<AnswerCardViewModel>() {

    open fun createSubFragment(): Fragment = SubCardFragment()

    override fun getContentId(): Int = R.layout.bank_answer_card_fragment

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        attachCardFragment()
    }

    override fun showContentPage() {
        super.showContentPage()
        if (QuestionSourceStore.currentQuestions().size > 0) {
            attachCardFragment()
        }
    }

    /**
     * Uses replace, not add, so repeated calls leave one sub fragment; nothing is committed once
     * the activity is finishing.
     */
    private fun attachCardFragment() {
        if (!requireActivity().isFinishing) {
            parentFragmentManager.beginTransaction().replace(R.id.answer_card_fl, createSubFragment()).commit()
        }
    }

    override fun createViewModel(): AnswerCardViewModel = ViewModelProviders.of(requireActivity()).get(AnswerCardViewModel::class.java)

}

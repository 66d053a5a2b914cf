package com.galtabex.library.qbank.answerCard.ui

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.answerResult.ui.AnswerResultActivity
import com.galtabex.library.qbank.constant.BankConstants

/**
 * The answer sheet that ends a practice paper (by knowledge point or by paper source): the card of the paper's
 * questions and the hand-in button, which commits every answer (api/qr/commit) and opens the result; the pager
 * closes when the result does (request 1004).
 */
class SourceAnswerSheetFragment : CardFragment() {

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        viewModel.submitStatus.observe(this, Observer {
            requireActivity().dismissLoadingDialog()
            requireActivity().startActivityForResult(
                    Intent(requireActivity(), AnswerResultActivity::class.java).putExtras(requireActivity().intent), BankConstants.RequestCode.REQUEST_CODE_1004)
        })
        requireView().findViewById<TextView>(R.id.answer_submit_tv).text = "交卷"
        requireView().findViewById<TextView>(R.id.answer_submit_tv).setFilterClickListener {
            requireActivity().showKCLoadingDialog(R.string.bank_feedback_dialog_tip)
            viewModel.submitExamAnswer(BankConstants.pageFrom)
        }
        showContentPage()
    }
}

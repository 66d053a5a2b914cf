/*
 * Lets the user report an error in the Question passed under "extra". A click on submit reads the
 * description, trims it and refuses an empty one without calling the server. Otherwise it shows a
 * loading dialog and sends the question id, the text, BankConstants.examType and
 * BankConstants.pageFrom through BankSuperRetrofit.subscribe. That call reports its result on the
 * main thread. Both outcomes close the dialog. Only success sets RESULT_OK and closes the
 * activity, so a failure leaves the text in place for another try.
 */
package com.galtabex.library.qbank.feedback

import android.app.Activity
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.kc.showSuccess
import com.galtabex.library.base.kc.ui.AbsGaltaBexActivity
import com.galtabex.library.base.viewmodel.NullViewModel
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.bean.BankMessage
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.network.BankSuperRetrofit

/**
 * 纠错: reports an error in the question passed under "extra" (api/qb/correct).
 */
class QuestionFeedBackActivity : AbsGaltaBexActivity<NullViewModel>() {

    override fun getTitleStr(): String? = "纠错"

    override fun getContentId(): Int = R.layout.bank_question_feedback_activity

    override fun getViewModelClazz(): Class<NullViewModel> = NullViewModel::class.java

    override fun delayInit(savedInstanceState: Bundle?) {
        showContentPage()
        // The question is read once here, and every submit click reuses it.
        val question = intent.getSerializableExtra("extra") as Question
        findViewById<TextView>(R.id.feedback_submit_tv).setFilterClickListener {
            val text = findViewById<EditText>(R.id.feedback_content_et).text.toString().trim()
            // A description of only spaces trims to empty and is refused here too.
            if (text.isEmpty()) {
                showError("请填写错误描述")
                return@setFilterClickListener
            }
            showKCLoadingDialog(R.string.bank_feedback_dialog_tip)
            // The description text is passed in two of the request's parameters.
            BankSuperRetrofit.subscribe(BankSuperRetrofit.api().correctQuestion(question.questionId, text, text,
                    BankConstants.examType, BankConstants.pageFrom), object : BankSuperRetrofit.Callback<BankMessage> {
                // code is the server's errorCode, or -1 when the request itself failed, with msg
                // taken from the exception; the fallback text covers a null message.
                override fun onFail(code: Int, msg: String?) {
                    dismissLoadingDialog()
                    showError(msg ?: "提交失败")
                }

                override fun onSuccess(data: BankMessage, stime: Long) {
                    dismissLoadingDialog()
                    showSuccess(getString(R.string.bank_feedback_dialog_result))
                    // A caller that started this for a result sees RESULT_OK only after a
                    // successful submit.
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            })
        }
    }
}

/*
 * Drives the answer-card screen: the launching intent supplies a serializable extra plus a source
 * id, and the id decides whether that extra is read as a QuestionSource or as NodeData. Progress
 * and page state are derived from the questions held in BankSession. submitExamAnswer sends the
 * session's answers as JSON. Only a successful reply saves the result, records the questions in
 * the wrong book and fires submitStatus; a failure just closes the dialog.
 */
package com.galtabex.library.qbank.answercard.vm

import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.galtabex.library.qbank.bean.Done
import com.galtabex.library.qbank.bean.NodeData
import com.galtabex.library.qbank.bean.QuestionSource
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.network.BankSuperRetrofit
import java.io.Serializable

class AnswerCardViewModel : BaseViewModel() {
    private fun getSerializable(): Serializable? {
        return intent?.getSerializableExtra("extra")
    }

    val submitStatus = SingleLiveEvent<Boolean>()

    fun getCardName(): String {
        // A positive source id means the extra is a QuestionSource; any other value, including the
        // -1 default, means NodeData, and a mismatched extra would throw ClassCastException on the
        // cast.
        return if (getRealQuestionSourceId() > 0) {
            (getSerializable() as QuestionSource).name
        } else getNodeData().knowledgeName
    }

    fun getRealQuestionSourceId(): Int {
        // Falls back to -1 both when the intent is null and when the extra is absent.
        return intent?.getIntExtra("sourceIds", -1) ?: -1
    }

    fun getNodeData(): NodeData {
        return getSerializable() as NodeData
    }

    fun getNextNodeData(): NodeData? {
        return getNodeData().getNextNodeData(BankConstants.knowledgeId)
    }

    fun getQuestionFinishedCount(): String {
        // Counts the questions whose answer grid reports finished, so 3 finished out of 5 gives
        // "3/5".
        var sum = 0
        BankSession.questions().forEach {
            if (it.answerGrid.checkQuestionAnswerFinished()) {
                sum++
            }
        }
        return "$sum/${BankSession.questions().size}"
    }

    fun showPage() {
        // An empty question list shows the error state instead of an empty card.
        if (BankSession.questions().size > 0) {
            pageLiveData.postValue(PageLiveData.NORMAL)
        } else {
            pageLiveData.postValue(PageLiveData.ERROR)
        }
    }

    fun checkAllAnswerFinished(): Boolean {
        // Stops at the first unfinished question, and returns true for an empty list.
        BankSession.questions().forEach {
            if (!it.answerGrid.checkQuestionAnswerFinished()) {
                return false
            }
        }
        return true
    }

    fun submitExamAnswer(from: String) {
        // Answers are serialized with the session's shared gson instance and sent along with the
        // caller's origin and the exam type.
        val call = BankSuperRetrofit.api().commitAnswers(
                from,
                BankConstants.examType,
                BankSession.gson().toJson(BankSession.answers()))

        BankSuperRetrofit.subscribe(call, object : BankSuperRetrofit.Callback<Done> {
            // On failure submitStatus is never posted, so observers only see the dialog close.
            override fun onFail(code: Int, message: String?) {
                pageLiveData.postValue(PageLiveData.CLOSE_DIALOG)
            }

            override fun onSuccess(data: Done, serverTime: Long) {
                // The result is saved before the wrong book is updated with the server time, and
                // submitStatus fires only after both.
                BankSession.saveDone(data)

                addWrongBook(serverTime)

                submitStatus.postValue(true)

            }


        })

    }

    private fun addWrongBook(serverTime: Long) {
        BankSession.addWrongBook(BankSession.questions(), serverTime)
    }
}

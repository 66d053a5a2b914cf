/*
 * Deletes a question from the error list on the server. Each call returns a new SingleLiveEvent,
 * and RemoveErrorCallback later posts either the removed position or -1 to it. Callers must
 * observe the returned event to learn the outcome.
 */
package com.galtabex.library.qbank.analysis.viewmodel

import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.qbank.bean.BankMessage
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.network.BankSuperRetrofit

/**
 * 从错题本删除错题
 */
class RemoveErrorQuestionViewModel : AnalyzeViewModel() {

    /**
     * 删除后返回删除的位置，失败时为 -1
     */
    fun removeErrorQuestion(position: Int = 0): SingleLiveEvent<Int> {
        // The inherited questionLists is read before the request, so an out-of-range position
        // throws before anything is sent.
        val errorQuestion = questionLists[position]
        val liveData = SingleLiveEvent<Int>()
        BankSuperRetrofit.api().deleteError(errorQuestion.questionId,
            BankConstants.examType,
            BankConstants.pageFrom).also {
            BankSuperRetrofit.subscribe(
                it,
                RemoveErrorCallback(liveData, position)
            )
        }
        // This returns before the request finishes; the value arrives later through postValue.
        return liveData
    }

    /**
     * Keeps the position given at call time, so on success the event says which item went. That
     * index is not checked against the list again.
     */
    class RemoveErrorCallback(
        private val result: SingleLiveEvent<Int>,
        private val index: Int
    ) :
        BankSuperRetrofit.Callback<BankMessage> {
        override fun onFail(
            code: Int,
            msg: String?
        ) {
            result.postValue(-1)
        }

        override fun onSuccess(
            data: BankMessage,
            serverTime: Long
        ) {
            result.postValue(index)
        }
    }
}

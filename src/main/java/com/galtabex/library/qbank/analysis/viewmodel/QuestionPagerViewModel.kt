/*
 * Base view model for a question pager. onCreate replaces questionLists with the list returned by
 * the subclass's loadQuestions, and later position-based calls index into that list.
 * requestAnalysis sends an analysis request for one question and posts CLOSE_DIALOG whether it
 * succeeds or fails; only success sets isApplied. Applied question IDs go through
 * QuestionSourceStore: addAppliedQuestion adds one by position, and saveAppliedQuestions saves
 * them.
 */
package com.galtabex.library.qbank.analysis.viewmodel

import android.content.Intent
import android.os.Bundle
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.PageViewModel
import com.galtabex.library.qbank.bean.BankMessage
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.exam.adapter.BankOptionAdapter
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankSession.QuestionSourceStore
import com.galtabex.library.qbank.network.BankSuperRetrofit
import java.util.ArrayList

abstract class QuestionPagerViewModel : PageViewModel() {

    /**
     * Only a successful requestAnalysis sets this to true, from its callback, and nothing here
     * resets it.
     */
    var isApplied = false
    var questionLists = arrayListOf<Question>()

    // 先对传入的下标原地排序，再转换为选项字母
    private fun toLabels(arr: ArrayList<Int>): ArrayList<String> {
        arr.sort()
        return arrayListOf<String>().also { result ->
            arr.forEach { label -> result.add(BankOptionAdapter.indexToLetter(label)) }
        }
    }

    /**
     * For example, [2, 0] is sorted in place to [0, 2], and each index is mapped by
     * BankOptionAdapter.indexToLetter and joined with no separator; an empty list yields an empty
     * string.
     */
    fun concatLabels(arr: ArrayList<Int>): String {
        val sb = StringBuilder()
        toLabels(arr).forEach { item -> sb.append(item) }
        return sb.toString()
    }

    fun saveAppliedQuestions() {
        QuestionSourceStore.saveAppliedQuestionIds()
    }

    override fun onCreate(data: Bundle?, intent: Intent) {
        super.onCreate(data, intent)
        // Clearing first means a repeated onCreate replaces the list instead of appending a second
        // copy.
        questionLists.clear()
        questionLists.addAll(loadQuestions())
    }

    protected abstract fun loadQuestions(): ArrayList<Question>

    /**
     * The outcome is not returned; callers see it only through isApplied and the CLOSE_DIALOG
     * event on pageLiveData.
     */
    fun requestAnalysis(question: Question) {
        BankSuperRetrofit.api().requestAnalysis(question.questionId,
            BankConstants.pageFrom).also {
            BankSuperRetrofit.subscribe(it,
                object : BankSuperRetrofit.Callback<BankMessage> {
                    override fun onFail(
                        code: Int,
                        msg: String?
                    ) {
                        //提交失败时关闭对话框
                        pageLiveData.postValue(PageLiveData.CLOSE_DIALOG)
                    }

                    override fun onSuccess(
                        data: BankMessage,
                        serverTime: Long
                    ) {
                        //申请解析成功后标记为已申请
                        //同样要关闭提交对话框
                        isApplied = true
                        pageLiveData.postValue(PageLiveData.CLOSE_DIALOG)
                    }
                })
        }
    }

    fun addAppliedQuestion(position: Int) {
        // Throws if position is outside questionLists, for example before onCreate has filled it;
        // this only adds the ID, and saveAppliedQuestions does the saving.
        QuestionSourceStore.addAppliedQuestionId(questionLists[position].questionId)
    }
}

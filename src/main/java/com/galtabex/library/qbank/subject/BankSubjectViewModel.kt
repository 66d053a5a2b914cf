/*
 * Fetches the exam config for a source, filters its exams, keeps the result in configBean and
 * reports the outcome through pageLiveData as NORMAL or ERROR.
 */
package com.galtabex.library.qbank.subject

import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.galtabex.library.qbank.bean.ExamConfigBean
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.network.BankSuperRetrofit

class BankSubjectViewModel : BaseViewModel() {

    var configBean : ExamConfigBean? = null

    fun getExamConfig(from: String) {
        val call = BankSuperRetrofit.api().getExamList(from)
        BankSuperRetrofit.subscribe(call, object : BankSuperRetrofit.Callback<ExamConfigBean> {
            override fun onFail(code: Int, error: String?) {
                pageLiveData.setValue(PageLiveData.ERROR)
            }

            override fun onSuccess(data: ExamConfigBean, i: Long) {
                // Removal goes through the iterator so the list can be changed while it is being
                // walked.
                val iter = data.exams.iterator()
                while (iter.hasNext()) {
                    val exam = iter.next()
                    // type 2 exams are only kept while the subject check is open
                    if (exam.type == 2) {
                        // Only an explicit false removes the exam; if action is null, the
                        // comparison is not false and the exam stays.
                        if (BankConstants.action?.checkTestSubjectOpen() == false){
                            iter.remove()
                        }
                    }
                }

                // Assigned before NORMAL is posted so an observer reacting to that state reads the
                // filtered data; on failure the previous value is left unchanged.
                configBean = data
                pageLiveData.setValue(PageLiveData.NORMAL)
            }
        })
    }

}

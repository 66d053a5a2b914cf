/*
 * Loads the list of question sources, caching it both in
 * BankSession.QuestionSourceStore.sourceBean and in a file keyed by exam type, and starts textbook
 * generation from a chosen source. getQuestionSource fills the store from the file cache when it
 * is empty. If the device is online, it then requests sources using the cached stime, and replaces
 * the store and rewrites the file when the response carries a list. Page state follows the list
 * the store holds afterwards: NORMAL when non-empty, EMPTY otherwise, and ERROR when the request
 * fails and handleError does not take it.
 */
package com.galtabex.library.qbank.source.vm

import com.galtabex.library.qbank.guide.isNetEnable
import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.FileUtils
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.galtabex.library.qbank.bean.QuestionSource
import com.galtabex.library.qbank.bean.QuestionSourceBean
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankInitializer
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.guide.BankRxUtils
import com.galtabex.library.qbank.network.BankSuperRetrofit

class QuestionSourceViewModel : BaseViewModel() {

    /**
     * Reads through getSourceList, so a null store counts as empty.
     */
    private fun checkSourceList() {
        if (getSourceList().size > 0) {
            pageLiveData.setValue(PageLiveData.NORMAL)
        } else {
            pageLiveData.setValue(PageLiveData.EMPTY)
        }
    }

    private fun getCacheSourceBean(): QuestionSourceBean? {
        var fileName =
            BankConstants.FileName.formatWithExamType("file_bank_question_source_examtype_%s")
        // Uses the same exam-type file name that getQuestionSource saves to, so it reads back what
        // the last successful request stored.
        val json = FileUtils.readFile(BankInitializer.application, fileName)
        return BankSession.QuestionSourceStore.getGson().fromJson(
            json,
            QuestionSourceBean::class.java
        )
    }

    /**
     * Returns the store's own list rather than a copy, so callers that modify it change the cached
     * source bean.
     */
    fun getSourceList(): ArrayList<QuestionSource> {

        return if (BankSession.QuestionSourceStore.sourceBean == null) {
            ArrayList()
        } else {
            val sourceBean = BankSession.QuestionSourceStore.sourceBean
            sourceBean!!.list
        }
    }

    fun getQuestionSource() {
        val context = BankInitializer.application
        // 优先取缓存
        if (BankSession.QuestionSourceStore.sourceBean == null) {
            // The file is read only when the store is empty, so an in-memory bean from an earlier
            // call takes precedence over the file.
            BankSession.QuestionSourceStore.sourceBean = getCacheSourceBean()
        }
        // Without network, the request is skipped and the page state is set from the cached sources.
        if (!context.isNetEnable()) {
            checkSourceList()
            return
        }
        // Sends the cached bean's stime, or 0 when no bean is loaded.
        BankSuperRetrofit.api().getQuestionSources(
            BankConstants.pageFrom,
            BankConstants.examType,
            BankSession.QuestionSourceStore.sourceBean?.stime
                ?: BankSession.QuestionSourceStore.sourceBean?.stime ?: 0
        )
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ result ->
                if (result.results != null && result.results!!.list != null) {
                    // A response whose results or list is null leaves both the store and the file
                    // untouched.
                    BankSession.QuestionSourceStore.sourceBean = result.results
                    // The envelope's stime is copied into the bean before saving, so the next
                    // request sends it.
                    BankSession.QuestionSourceStore.sourceBean?.stime =
                        result.stime
                    BankRxUtils.saveBeanToFile(
                        BankSession.QuestionSourceStore.sourceBean,
                        BankConstants.FileName.formatWithExamType("file_bank_question_source_examtype_%s")
                    )
                }
                // Runs after every successful response, whether or not the store was replaced.
                checkSourceList()
            }, { throwable ->
                if (!BankSuperRetrofit.handleError(throwable)) {
                    // Posted only when handleError returns false; otherwise the page state is left
                    // unchanged.
                    pageLiveData.setValue(PageLiveData.ERROR)
                }
            })
    }

    // 开始生成教材
    fun generateBySource(sourceId: Int): SingleLiveEvent<Long> {
        // A new event is created for each call, so each caller observes only its own generation
        // result.
        val generateBySourceLiveData = SingleLiveEvent<Long>()
        // The source id string is passed along with the request. On success the returned Long is
        // posted via postValue; on failure only the dialog is closed, and the returned event never
        // fires.
        BankSession.QuestionSourceStore.requestWithCallbacks(
            sourceId.toString(),
            BankSuperRetrofit.api().generateBySource(
                BankConstants.examType,
                sourceId.toString()
            ),
            success = {
                generateBySourceLiveData.postValue(it)
            },
            failure = { _, _ ->
                pageLiveData.setValue(PageLiveData.CLOSE_DIALOG)
            }
        )

        return generateBySourceLiveData
    }
}

/*
 * Loads the knowledge-point tree for a subject, from the server or the file cache, then merges
 * favorites, done counts and total counts into it through chained RxJava zips before reporting the
 * outcome through pageLiveData. buildKnowledgeTree reuses the session tree when one is loaded.
 * Otherwise it fetches the list using the previous server time, stores the result in the session,
 * and zips the favorites, done and total requests onto it. The merge functions also write their
 * results into BankSession. Other methods start question generation for a knowledge id and, on
 * create, upload any pending answer grids.
 */
package com.galtabex.library.qbank.point.vm

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle

import com.galtabex.library.base.SingleLiveEvent
import com.galtabex.library.base.color.FileUtils
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.showError
import com.galtabex.library.qbank.bean.BankList
import com.galtabex.library.qbank.bean.CollectQuestionBean
import com.galtabex.library.qbank.bean.Done
import com.galtabex.library.qbank.bean.KnowledgePointBean
import com.galtabex.library.qbank.bean.Question
import com.galtabex.library.qbank.bean.Total
import com.galtabex.library.qbank.guide.isNetEnable
import com.galtabex.library.qbank.constant.BankConstants
import com.galtabex.library.qbank.constant.BankInitializer
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.network.BankSuperRetrofit

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

open class SubjectKnowledgePointViewModel : AbsKnowledgePointViewModel() {

    /**
     * Parses the cached tree JSON, read from the application's files, with the session Gson.
     */
    private fun getCacheKnowledgePointBean(): KnowledgePointBean? {
        val name = BankConstants.FileName.formatWithExamType("file_bank_knowledge_examtype_%s")
        val cacheJson = FileUtils.readFile(BankInitializer.application, name)
        return BankSession.gson().fromJson(cacheJson, KnowledgePointBean::class.java)
    }

    /**
     * Returns the stime of the session tree, or of the cached tree when the session has none, and
     * 0 when neither exists. buildKnowledgeTree sends this value with the list request.
     */
    private fun getPreKnowledgeSTime(): Long {
        var stime: Long = 0
        var bean = BankSession.knowledgePointBean()
        if (bean == null) {
            bean = getCacheKnowledgePointBean()
        }
        if (bean == null) {
            return stime
        }
        stime = bean.stime
        return stime
    }

    /**
     * build current knowledgeId next knowledgeId question
     */
    fun buildNextKnowledgeIdQuestions(knowledgeId: String): SingleLiveEvent<BankList<Question>> {
        val singleLiveEvent = SingleLiveEvent<BankList<Question>>()
        val call = BankSuperRetrofit.api().generateQuestions(BankConstants.pageFrom, BankConstants.examType, knowledgeId, BankConstants.yearRange)
        BankSuperRetrofit.subscribe(call, object : BankSuperRetrofit.Callback<BankList<Question>> {

            // A failed request posts null, so observers must handle a null list.
            override fun onFail(code: Int, msg: String?) {
                singleLiveEvent.postValue(null)
            }

            override fun onSuccess(data: BankList<Question>, stime: Long) {
                singleLiveEvent.postValue(data)
            }

        })
        return singleLiveEvent
    }

    override fun onCreate(bundle: Bundle?, intent: Intent) {
        super.onCreate(bundle, intent)
        // Pending answer grids are uploaded only when some exist and the network is available.
        // Each grid is marked with source 4 before the list is serialized.
        if (BankSession.getAnswerGrids().isNotEmpty() && BankInitializer.application.isNetEnable(false)) {
            for (grid in BankSession.getAnswerGrids()) {
                grid.source = 4
            }
            val json = BankSession.gson().toJson(BankSession.getAnswerGrids())
            val call = BankSuperRetrofit.api().commitSync(BankConstants.pageFrom, BankConstants.examType, json)
            BankSuperRetrofit.subscribe(call, object : BankSuperRetrofit.Callback<Done> {

                override fun onSuccess(data: Done, stime: Long) {
                    // Local grids are cleared only after the server accepts them. On failure they
                    // stay, so the next onCreate sends them again.
                    BankSession.clearAnswerGrids()
                }

                override fun onFail(code: Int, msg: String?) {

                }

            })
        }
    }

    /**
     * A non-null fresh tree is saved and becomes the session tree, while null falls back to the
     * cached tree. The result is read back from the session, so callers get whatever
     * updateKnowledgePointBean stored.
     */
    private fun replaceNewKnowledgeBean(data: KnowledgePointBean?): KnowledgePointBean? {
        var bean: KnowledgePointBean? = null
        bean = if (data != null) {
            // 缓存新的做题列表
            BankSession.saveKnowledgePointBean(data)
            data
        } else {
            // 使用历史缓存
            getCacheKnowledgePointBean()
        }
        BankSession.updateKnowledgePointBean(bean)
        return BankSession.knowledgePointBean()
    }

    /**
     * 合并 done,total
     */
    @SuppressLint("CheckResult")
    private fun mergeDoneAndTotal(pageFrom: String, examType: String, yearRange: Int, observable: Observable<KnowledgePointBean>) {
        // Zips the tree with the done request and then the total request. Each merge function runs
        // once both of its sources emit, and any failure skips the remaining merges and goes to
        // the error branch. The work runs on the io scheduler and results arrive on the main
        // thread. In local mode a failure shows ERROR; otherwise the dialog just closes and the
        // tree keeps what was merged before.
        observable.zipWith(BankSuperRetrofit.api().getDone(pageFrom, examType, yearRange), DoneMergeFunction).zipWith(BankSuperRetrofit.api().getTotalNumbers(pageFrom, examType, yearRange), TotalMergeFunction).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ pageLiveData.postValue(PageLiveData.CLOSE_DIALOG) }, {
            BankSuperRetrofit.handleError(it)
            if (BankSession.isLocalMode()) {
                pageLiveData.postValue(PageLiveData.ERROR)
            } else {
                pageLiveData.postValue(PageLiveData.CLOSE_DIALOG)
            }
        })
    }

    fun clearAllDataStructure() {
        BankSession.clearAllDataStructure()
    }

    override fun buildKnowledgeTree(pageFrom: String, examType: String) {
        val knowledgeBean = BankSession.knowledgePointBean()
        if (knowledgeBean != null) {
            // A tree already in the session is re-merged with the stored done and total maps, and
            // no request is made.
            knowledgeBean.mergeDone(BankSession.done())?.mergeTotal(BankSession.total())
            pageLiveData.postValue(PageLiveData.CLOSE_DIALOG)
            return
        }
        val call = BankSuperRetrofit.api().getKnowledgeList(pageFrom, examType, getPreKnowledgeSTime())
        BankSuperRetrofit.subscribe(call, object : BankSuperRetrofit.Callback<KnowledgePointBean> {

            override fun onFail(code: Int, msg: String?) {
                pageLiveData.postValue(PageLiveData.ERROR)
            }

            override fun onSuccess(data: KnowledgePointBean, stime: Long) {
                // The server time is kept only for a non-empty list. An empty list is passed on as
                // null, so the cached tree is used instead.
                if (data.list.size > 0) {
                    data.stime = stime
                }
                val bean = replaceNewKnowledgeBean(
                        when (data.list.isEmpty()) {
                            true -> null
                            else -> data
                        }
                )
                // bean is null only when neither the response nor the cache yields a tree.
                if (bean != null) {
                    val yearRange = BankConstants.yearRange
                    val bean = BankSession.knowledgePointBean()!!
                    // Favorites are fetched first, and done and total are zipped on afterwards in
                    // mergeDoneAndTotal. CollectMergeFunction passes the tree through unchanged.
                    val z_treeNode = Observable.just(bean).zipWith(BankSuperRetrofit.api().getFavoriteList(BankConstants.examType, BankConstants.pageFrom), CollectMergeFunction)
                    mergeDoneAndTotal(pageFrom, examType, yearRange, z_treeNode)
                } else {
                    pageLiveData.postValue(PageLiveData.ERROR)
                }
            }
        })
    }

    fun buildExamQuestions(knowledgeId: String): SingleLiveEvent<String> {
        val singleLiveEvent = SingleLiveEvent<String>()
        // Test mode uses generateByKnowledge; all other modes use generateQuestions.
        val call = when (BankConstants.isTestMode()) {
            true -> BankSuperRetrofit.api().generateByKnowledge(BankConstants.pageFrom, BankConstants.examType, knowledgeId, BankConstants.yearRange)
            else -> BankSuperRetrofit.api().generateQuestions(BankConstants.pageFrom, BankConstants.examType, knowledgeId, BankConstants.yearRange)
        }
        // Success posts the page source to the returned event. Failure shows the message, or an
        // empty string when it is null, and closes the dialog directly on pageLiveData.
        BankSession.loadQuestions(knowledgeId, call, {
            singleLiveEvent.postValue(BankConstants.pageFrom)
        }, { _, msg ->
            BankInitializer.application.showError(msg ?: "")
            pageLiveData.setValue(PageLiveData.CLOSE_DIALOG)
        })
        return singleLiveEvent
    }

    /**
     * Refreshes only the done and total counts of the session tree; without a tree the dialog is
     * simply closed.
     */
    fun updateDoneAndTotalNumber(pageFrom: String = BankConstants.pageFrom, examType: String = BankConstants.examType, yearRange: Int = BankConstants.yearRange) {
        if (BankSession.knowledgePointBean() != null) {
            var bean = BankSession.knowledgePointBean()!!
            mergeDoneAndTotal(pageFrom, examType, yearRange, Observable.just(bean))
        } else {
            pageLiveData.postValue(PageLiveData.CLOSE_DIALOG)
        }
    }

    /**
     * 更新收藏
     * @ CollectQuestionBean 与 KnowledgePointBean 合并
     */
    object CollectMergeFunction : BiFunction<KnowledgePointBean, com.galtabex.library.qbank.network.ApiResponse<CollectQuestionBean>, KnowledgePointBean> {

        /**
         * When results is non-null, stamps it with the response's server time and saves it to the
         * session. The tree is returned unchanged.
         */
        override fun apply(t1: KnowledgePointBean, t2: com.galtabex.library.qbank.network.ApiResponse<CollectQuestionBean>): KnowledgePointBean {
            t2.results?.apply {
                stime = t2.stime
                BankSession.saveCollectQuestion(this)
            }
            return t1
        }

    }

    /**
     * 已做情况
     * @ Done与KnowledgePointBean 合并
     */
    object DoneMergeFunction : BiFunction<KnowledgePointBean, com.galtabex.library.qbank.network.ApiResponse<Done>, KnowledgePointBean> {

        override fun apply(t1: KnowledgePointBean, t2: com.galtabex.library.qbank.network.ApiResponse<Done>): KnowledgePointBean {
            // The session done map is replaced rather than merged, then the tree is updated from
            // the same data.
            BankSession.done().clear()
            BankSession.done().putAll(t2.results.done)
            return t1.mergeDone(t2.results.done)
        }

    }

    /**
     * 已做总数
     * @ KnowledgePointBean与Total 合并
     */
    object TotalMergeFunction : BiFunction<KnowledgePointBean, com.galtabex.library.qbank.network.ApiResponse<Total>, KnowledgePointBean> {

        override fun apply(t1: KnowledgePointBean, t2: com.galtabex.library.qbank.network.ApiResponse<Total>): KnowledgePointBean {
            // As with done, the session total map is replaced first, then merged into the tree.
            BankSession.total().clear()
            BankSession.total().putAll(t2.results.total)
            return t1.mergeTotal(t2.results.total)
        }

    }

}

/*
 * Links wrong-answer questions to a knowledge-point tree held in BankSession.QuestionSourceStore.
 * Both public paths first fetch the error-question map through requestErrorQuestion. They then
 * rebuild every node's errorQuestionSet with mergeErrorQuestion, which fills leaves from the map
 * by knowledgeId and gives each parent the union of its children's sets. The tree bean must
 * already be loaded in the store, because both success callbacks dereference it with !!. Only
 * buildKnowledgeTree posts page state; the removal path updates the tree silently and ignores
 * failures.
 */
package com.galtabex.library.qbank.point.vm

import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.qbank.bean.ErrorQuestionBean
import com.galtabex.library.qbank.bean.NodeData
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.network.BankSuperRetrofit

/**
 * 错题本知识点
 */
open class WrongBookKnowledgePointViewModel : AbsKnowledgePointViewModel() {

    override fun buildKnowledgeTree(pageFrom: String, examType: String) {
        BankSession.QuestionSourceStore.requestErrorQuestion(
            this,
            object : BankSuperRetrofit.Callback<ErrorQuestionBean> {
                override fun onSuccess(t: ErrorQuestionBean, stime: Long) {
                    // Throws if the store holds no knowledge-point bean yet; the tree comes from
                    // the store, not from the response.
                    val bean = BankSession.QuestionSourceStore.getKnowledgePointBean()!!

                    mergeErrorQuestion(bean.list, t)
                    pageLiveData.setValue(PageLiveData.CLOSE_DIALOG)
                }

                override fun onFail(code: Int, msg: String?) {
                    showError()
                }

            }
        )
    }

    /**
     * Checks run in order, so a finished store closes the dialog even if it also reports an error;
     * ERROR is shown only for an unfinished store with an error, and EMPTY otherwise.
     */
    private fun showError() {
        if (BankSession.QuestionSourceStore.isFinished()) {
            pageLiveData.setValue(
                PageLiveData.CLOSE_DIALOG
            )
        } else if (BankSession.QuestionSourceStore.hasError()) {
            pageLiveData.setValue(
                PageLiveData.ERROR
            )
        } else {
            pageLiveData.setValue(
                PageLiveData.EMPTY
            )
        }
    }

    /**
     * 给知识点关联错题
     */
    private fun mergeErrorQuestion(
        list: ArrayList<NodeData>,
        errorQuestioBean: ErrorQuestionBean
    ) {
        // Depth-first: children are merged before their parent reads their sets, so a parent ends
        // up holding the questions of all leaves below it. Each set is cleared first, so running
        // the merge again with a new map replaces the old questions instead of adding to them.
        list.forEach {
            //孩子节点最简关联
            if (it.errorQuestionSet == null) {
                it.errorQuestionSet = HashSet()
            }
            it.errorQuestionSet?.clear()
            // Map keys are strings, so the numeric knowledgeId is converted to match them.
            val index = it.knowledgeId.toString()

            if (it.sub != null) {
                mergeErrorQuestion(it.sub, errorQuestioBean)
                //父节点最简关联
                it.sub.forEach { sub ->
                    if (sub.errorQuestionSet != null) {
                        // The back-link is set on every merge, and only for children whose set is
                        // non-null, which the recursive call above guarantees.
                        sub.parentNodeData = it
                        // 孩子关联错题
                        sub.errorQuestionSet!!.forEach { question ->
                            it.errorQuestionSet?.add(question)
                        }
                    }
                }
            } else {
                // A leaf with no entry in the map keeps an empty set. For example, a leaf with
                // knowledgeId 12 takes the list under key "12", and its parent then holds those
                // questions plus those of its other children.
                if (errorQuestioBean.errorQuestion.keys.contains(index)) {
                    errorQuestioBean.errorQuestion[index]?.let {
                        it1 ->
                        it.errorQuestionSet?.addAll(it1)
                    }
                }
            }
        }
    }

    /**
     * 从错题中删除errorQuestionIds
     */
    fun removeDeleteErrorQuestionList(errorQuestionIds: ArrayList<String>) {
        BankSession.QuestionSourceStore.requestErrorQuestion(
            this,
            object : BankSuperRetrofit.Callback<ErrorQuestionBean> {
                override fun onSuccess(t: ErrorQuestionBean, stime: Long) {
                    // Deleted ids are removed in place from every list in the response map before
                    // merging, so the rebuilt tree no longer contains them.
                    val errorQuestions = t.errorQuestion
                    if (!errorQuestions.isNullOrEmpty()) {
                        for ((_, value) in t.errorQuestion!!) {
                            val iterator = value.iterator()
                            while (iterator.hasNext()) {
                                val errorQuestion = iterator.next()
                                if (errorQuestionIds.contains(errorQuestion.questionId)) {
                                    iterator.remove()
                                }
                            }
                        }
                    }

                    // Like the build path, this requires a loaded tree bean, and it posts no page
                    // state.
                    val bean = BankSession.QuestionSourceStore.getKnowledgePointBean()!!

                    mergeErrorQuestion(bean.list, t)
                }

                // Failures are ignored, leaving the tree's current sets unchanged.
                override fun onFail(code: Int, msg: String?) {
                }
            }
        )
    }
}

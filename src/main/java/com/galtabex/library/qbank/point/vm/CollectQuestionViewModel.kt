/*
 * Fills each node of the session's knowledge tree with its set of collected question entries, then
 * tells the page whether to close its dialog or show an error. Leaf nodes read their entries from
 * the session's collect data, keyed by knowledge id. Parent nodes are filled after their children
 * and take the union of the children's sets.
 */
package com.galtabex.library.qbank.point.vm

import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.qbank.bean.NodeData
import com.galtabex.library.qbank.constant.BankSession

import java.util.HashSet

class CollectQuestionViewModel : AbsKnowledgePointViewModel() {
    override fun buildKnowledgeTree(pageFrom: String, examType: String) {
        fillCollectQuestions()
        // In local mode the tree is not filled, so missing collect data is the only path to ERROR;
        // every other path closes the dialog.
        if (BankSession.isLocalMode()) {
            if (BankSession.collectQuestion() == null) {
                pageLiveData.postValue(PageLiveData.ERROR)
                return
            }
        }
        pageLiveData.postValue(PageLiveData.CLOSE_DIALOG)
    }

    fun fillCollectQuestions() {
        if (!BankSession.isLocalMode()) {
            // The session knowledge bean must already be set outside local mode, because the !!
            // throws if it is null.
            fillNodeCollectQuestions(BankSession.knowledgePointBean()!!.list)
        }
    }

    /**
     * Leaf nodes take their collected questions from the collect data,
     * parent nodes gather the questions of their children.
     */
    private fun fillNodeCollectQuestions(list: ArrayList<NodeData>) {
        for (nodeData in list) {
            if (nodeData.collectQuestionSet == null) {
                nodeData.collectQuestionSet = HashSet()
            }
            // Cleared so that repeating the fill does not keep entries from an earlier call.
            nodeData.collectQuestionSet?.clear()
            val knowledgeId = nodeData.knowledgeId.toString()
            val subList = nodeData.sub
            subList?.run {
                // Children are filled first, so their sets are complete before being merged
                // upward. A child holding {a,b} and a child holding {b,c} give the parent {a,b,c},
                // since the HashSet keeps one copy of the shared entry.
                fillNodeCollectQuestions(this)
                forEach {
                    if (it.collectQuestionSet != null) {
                        // Each child is linked back to its parent while its entries are merged.
                        it.parentNodeData = nodeData
                        for (cq in it.collectQuestionSet!!) {
                            nodeData.collectQuestionSet?.add(cq)
                        }
                    }
                }
            } ?: run {
                // A node with null sub is treated as a leaf; its knowledge id, as a string, is the
                // key into the collect map.
                val collectSet = BankSession.collectQuestion()?.list?.keys
                if (collectSet?.contains(knowledgeId) == true) {
                    BankSession.collectQuestion()?.list?.get(knowledgeId)?.let {
                        nodeData.collectQuestionSet!!.addAll(it)
                    }
                }
            }
        }
    }
}

package com.galtabex.library.qbank.point.vm

import com.galtabex.library.base.viewmodel.BaseViewModel
import com.galtabex.library.qbank.bean.NodeData
import com.galtabex.library.qbank.constant.BankSession

/**
 * The knowledge-point tree of the chosen exam: subclasses build it (with counts, favourites or
 * wrong questions) and close the loading dialog when done.
 */
abstract class AbsKnowledgePointViewModel : BaseViewModel() {

    /** The top-level nodes, a new list each time; null while no tree is loaded. */
    val nodes: ArrayList<NodeData>?
        get() = BankSession.knowledgePointBean()?.list?.let { ArrayList(it) }

    fun loadNodes(pageFrom: String, examType: String) {
        buildKnowledgeTree(pageFrom, examType)
    }

    abstract fun buildKnowledgeTree(pageFrom: String, examType: String)
}

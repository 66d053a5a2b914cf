package com.galtabex.library.qbank.answerResult.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.qbank.bean.NodeData
import com.galtabex.library.qbank.constant.BankSession
import com.galtabex.library.qbank.point.adapter.KnowledgeTreeAdapter

/**
 * The knowledge points on the answer result page with the questions done of each; a tap reports
 * the node. Practice from a paper source shows the points without counts.
 */
class AnswerResultPointAdapter(
        recyclerView: RecyclerView,
        private val fromSource: Boolean,
        onClick: (NodeData) -> Unit
) : KnowledgeTreeAdapter(recyclerView, { node, _, _ -> onClick(node) }) {

    override fun filterAndNotify(emptyClickListener: View.OnClickListener?) {
    }

    override fun matchesFilter(item: NodeData): Boolean = true

    override fun buildInfoText(data: NodeData): String = if (fromSource) "" else "${BankSession.done()[data.knowledgeId.toString()] ?: 0}/${data.total}"
}

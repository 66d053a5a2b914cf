/*
 * Narrows the knowledge tree list to nodes whose errorQuestionSet has entries, and labels each row
 * with that set's size. The base adapter applies matchesFilter both when a list is bound and when
 * children are expanded.
 */
package com.galtabex.library.qbank.point.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.qbank.bean.NodeData

class ErrorTreeAdapter(
        recyclerView: RecyclerView,
        listener: (NodeData, Int, CacheViewHolder) -> Unit
) : KnowledgeTreeAdapter(recyclerView, listener) {

    override fun filterAndNotify(emptyClickListener: View.OnClickListener?) {
        // Only a set that exists and is empty is pruned here.
        val iterator = datas.iterator()
        while (iterator.hasNext()) {
            if (iterator.next().errorQuestionSet?.size == 0) {
                iterator.remove()
            }
        }
        // If nothing is left, the empty callback runs with the RecyclerView in place of a refresh.
        if (datas.isEmpty()) {
            emptyClickListener?.onClick(recyclerView)
        } else {
            notifyDataSetChanged()
        }
    }

    override fun matchesFilter(item: NodeData): Boolean {
        return item.errorQuestionSet?.size ?: 0 > 0
    }

    override fun buildInfoText(data: NodeData): String {
        return "${data.errorQuestionSet?.size}题"
    }
}

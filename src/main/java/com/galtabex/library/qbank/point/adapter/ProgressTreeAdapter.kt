/*
 * Shows every node unfiltered and labels each row with its done and total counts; done 3 and total
 * 10 gives 3/10.
 */
package com.galtabex.library.qbank.point.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.qbank.bean.NodeData

class ProgressTreeAdapter(
        recyclerView: RecyclerView,
        listener: (NodeData, Int, CacheViewHolder) -> Unit
) : KnowledgeTreeAdapter(recyclerView, listener) {
    /**
     * Nothing is ever filtered out, so there is nothing to prune and the empty callback never
     * runs.
     */
    override fun filterAndNotify(emptyClickListener: View.OnClickListener?) {

    }

    override fun matchesFilter(item: NodeData): Boolean {
        return true
    }

    override fun buildInfoText(data: NodeData): String {
        return "${data.done}/${data.total}"
    }
}

/*
 * Shows a NodeData tree as a flat list. Expanding a node splices its children into datas right
 * after it, and collapsing removes them again. Subclasses choose which nodes appear through
 * matchesFilter and supply each row's info text. Each bind indents child rows, sets the switch
 * icon from sub and isExpanded, and wires the icon to toggleExpanded and the row to the listener.
 */
package com.galtabex.library.qbank.point.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.qbank.R
import com.galtabex.library.qbank.constant.BankInitializer
import com.galtabex.library.qbank.bean.NodeData

abstract class KnowledgeTreeAdapter(
        recyclerView: RecyclerView,
        val listener: (NodeData, Int, CacheViewHolder) -> Unit = { _, _, _ -> }
) : SimpleRecyclerViewAdapter<NodeData>(recyclerView, R.layout.bank_knowledge_point_item_layout) {

    abstract fun filterAndNotify(emptyClickListener: View.OnClickListener? = null)

    abstract fun matchesFilter(item: NodeData): Boolean

    abstract fun buildInfoText(data: NodeData): String

    // Removes non-matching nodes from the caller's own list in place before binding it. A null
    // list is ignored, and the current data stays.
    final override fun resetBindingDatas(dataList: MutableList<NodeData>?) {
        dataList?.let {
            val iter = it.iterator()
            while (iter.hasNext()) {
                if (!matchesFilter(iter.next())) {
                    iter.remove()
                }
            }
            super.resetBindingDatas(it)
        }
    }

    private fun updateSwitchIcon(item: NodeData, convertView: View) {
        val resId: Int = if (item.sub != null) {
            if (item.isExpanded) R.drawable.bank_ic_list_packup else R.drawable.bank_ic_list_expand
        } else {
            R.drawable.bank_ic_list_point
        }
        convertView.findViewById<ImageView>(R.id.point_switch).setImageResource(resId)

    }

    fun toggleExpanded(data: NodeData, convertView: View) {
        if (!data.isLowLevelNodeData()) {
            // isExpanded still holds the old state here, so it picks the action before the flag is
            // flipped below.
            if (data.isExpanded) {
                collapseNode(data)
            } else {
                expandNode(data)
            }
            // 节点展开/折叠数据更新
            data.isExpanded = !data.isExpanded
            updateSwitchIcon(data, convertView)
            notifyDataSetChanged()
        }
    }


    private fun expandNode(data: NodeData) {
        // Children go in right after the parent, in sub order. A parent at index 2 with matching
        // children A and B puts A at 3 and B at 4. Each child starts collapsed and is linked back
        // through parentNodeData, which collapseNode and the indent rely on.
        var idx = datas.indexOf(data)
        if (data.sub != null) {
            data.sub!!.forEach {
                if (matchesFilter(it)) {
                    it.isExpanded = false
                    it.parentNodeData = data
                    datas.add(++idx, it)
                }
            }
        }
    }

    // Removes the direct children and grandchildren of the collapsed node
    private fun collapseNode(data: NodeData) {
        val iterator = datas.iterator()
        while (iterator.hasNext()) {
            val node = iterator.next()
            if (node.parentNodeData == data || node.parentNodeData?.parentNodeData == data) {
                node.isExpanded = false
                iterator.remove()
            }
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        val convertView = holder.itemView
        val item = getItem(position)

        // Top-level nodes get no left indent and every child node gets 35dp; the other sides keep
        // their current padding.
        convertView.setPadding(
                if (item.parentNodeData == null) {
                    0
                } else {
                    DensityUtils.dp2px(BankInitializer.application, 35f)
                },
                convertView.paddingTop, convertView.paddingRight, convertView.paddingBottom)
        //获取空间资源
        val name = convertView.findViewById<TextView>(R.id.point_name)
        if (name != null) {
            name.text = item.knowledgeName
        }
        convertView.findViewById<TextView>(R.id.point_progress).text = buildInfoText(item)
        updateSwitchIcon(item, convertView)

        // Both listeners are set again on every bind and capture this item and position. A toggle
        // calls notifyDataSetChanged, which rebinds rows so captured positions match the new list.
        convertView.findViewById<ImageView>(R.id.point_switch).setFilterClickListener {
            toggleExpanded(item, convertView)
        }

        convertView.setFilterClickListener {
            listener.invoke(item, position, holder as CacheViewHolder)
        }

    }
}

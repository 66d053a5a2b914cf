/*
 * Turns a list of CardItem cards into a RecyclerView in which each card adds a header row and then
 * a grid row, so even positions are headers, odd positions are grids, and position / 2 gives the
 * card index for both. Header rows show the card's knowledge name and expanded state, and a click
 * passes the card index to parentClickListener. Grid rows rebuild a five-column GridLayout of
 * numbered question cells on every bind. Each cell is styled by the question's answer and commit
 * state, and a tap opens SubCardFragment for that question.
 */
package com.galtabex.library.qbank.answerCard.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.gridlayout.widget.GridLayout
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.qbank.R

class SubCardAdapter(private val viewGroup: ViewGroup,
                     val data: ArrayList<CardItem>, val parentClickListener: (Int) -> Unit) : androidx.recyclerview.widget.RecyclerView.Adapter<CacheViewHolder>() {
    private val context: Context = viewGroup.context
    /**
     * Computed once on first use and then reused as the left and right margin of every question
     * cell.
     */
    private val paddingSpace: Int by lazy {
        DensityUtils.dipToPx(context, 12.0f)
    }

    companion object {
        const val TYPE_PARENT = 1
        const val TYPE_CHILD = 2
    }

    // Each card takes two rows: a header row followed by its grid row
    override fun getItemCount(): Int {
        return data.size * 2
    }

    override fun getItemViewType(position: Int): Int {
        // For example, position 5 is odd, so it is the grid row of card 2 (5 / 2).
        return if (position % 2 == 0) {
            TYPE_PARENT
        } else {
            TYPE_CHILD
        }
    }

    override fun onBindViewHolder(holder: CacheViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        // Only TYPE_CHILD goes to the grid binder, so any other view type is bound as a header.
        if (itemViewType != TYPE_CHILD) {
            onBindGroupViewHolder(holder, position, data[position / 2])
        } else {
            onBindChildViewHolder(holder, position, data[position / 2])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CacheViewHolder {
        val view: View
        when {
            viewType != TYPE_CHILD -> {
                view = context.getViewByResourceId(R.layout.bank_study_answer_parent_layout, viewGroup)
                return CacheViewHolder(view)
            }
            else -> {
                view = context.getViewByResourceId(R.layout.bank_study_answer_card_grid_layout, viewGroup)
                return CacheViewHolder(view)
            }
        }
    }

    private fun onBindGroupViewHolder(holder: CacheViewHolder, position: Int, cardItem: CardItem) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.study_answer_parent_name_tv)?.text = cardItem.nodeData.knowledgeName
        // The enabled flag follows isExpanded, so the indicator's drawable state can show whether
        // the card is open.
        itemView.findViewById<TextView>(R.id.study_answer_parent_expand_tv)?.isEnabled = cardItem.isExpanded
        itemView.setFilterClickListener {
            // The card index comes from the position captured when this row was bound.
            parentClickListener.invoke(position / 2)
        }
    }

    private fun onBindChildViewHolder(holder: CacheViewHolder, position: Int, cardItem: CardItem) {
        val viewGroup = holder.itemView as ViewGroup

        // A collapsed card hides the whole grid row, and its children are also hidden when the
        // card has no items.
        viewGroup.setViewVisibleOrGone(cardItem.isExpanded)
        val childCount = viewGroup.childCount
        for (index in 0 until childCount) {
            viewGroup.getChildAt(index).setViewVisibleOrGone(cardItem.isExpanded && !cardItem.items.isEmpty())
        }

        var width: Int
        var height: Int
        var param: ViewGroup.MarginLayoutParams

        val columnCount = 5
        var rowSpec: GridLayout.Spec
        var columnSpec: GridLayout.Spec
        viewGroup.findViewById<GridLayout>(R.id.study_answer_grid_layout).removeAllViews()
        // The loop always runs at least five times. With 3 items, indices 0 to 2 become real cells
        // and 3 and 4 become zero-size TextViews. With 12 items, the cells fill rows 0 to 2.
        for (index in 0 until Math.max(columnCount, cardItem.items.size)) {
            // The row is index / 5 and the column is index % 5, each with weight 1.0. For example,
            // index 7 goes to row 1, column 2.
            rowSpec = GridLayout.spec(index / columnCount, 1.0f)
            columnSpec = GridLayout.spec(index % columnCount, 1.0f)
            param = GridLayout.LayoutParams(rowSpec, columnSpec)
            if (index < cardItem.items.size) {
                val item = cardItem.items[index]
                val view = context.getViewByResourceId(R.layout.bank_answer_card_item_layout, viewGroup)
                view.findViewById<TextView>(R.id.answer_exam_item_index_tv).text = (index + 1).toString()
                view.findViewById<TextView>(R.id.answer_exam_item_index_tv).isSelected = item.checkQuestionAnswerFinished()
                // The image level is 0 when the question is not committed, 2 when it is committed
                // and checkAnswerGridAgree is true, and 3 otherwise.
                view.findViewById<ImageView>(R.id.answer_exam_item_index_iv).setImageLevel(
                        if (item.isCommitted) {
                            if (item.checkAnswerGridAgree()) 2 else 3
                        } else 0)
                // This assignment replaces the selected state set from
                // checkQuestionAnswerFinished, so the final state reflects isCommitted.
                view.findViewById<TextView>(R.id.answer_exam_item_index_tv).isSelected = item.isCommitted
                view.findViewById<TextView>(R.id.answer_exam_item_index_tv).setFilterClickListener {
                    val position = index
                    // This passes the zero-based index and the card's knowledgeId. The cast
                    // requires viewGroup's context to be an Activity.
                    SubCardFragment.navigateTo(context as Activity, position, cardItem.nodeData.knowledgeId)
                }
                // A 1px width lets the weighted columns share out the remaining width.
                width = 1
                height = DensityUtils.dipToPx(context, 45.0f)
                param.width = width
                param.height = height
                // The cell gets a 12dp margin on each side, a 30dp top margin and no bottom
                // margin.
                param.setMargins(paddingSpace, DensityUtils.dipToPx(context, 30.0f), paddingSpace, 0)
                viewGroup.findViewById<GridLayout>(R.id.study_answer_grid_layout).addView(view, param)
            } else {
                // Empty placeholder cells keep the first row at full column count
                width = 0
                height = 0
                param.width = width
                param.height = height
                viewGroup.findViewById<GridLayout>(R.id.study_answer_grid_layout).addView(TextView(context), param)
            }
        }
    }
}

/*
 * Binds after-class prize items as a row of progress bars that overlap slightly to read as one
 * continuous bar. Each item's width comes from the parent's measured width, and it also shows a
 * gift icon chosen by the item's status unless the row is for cash prizes. Every item click calls
 * the same optional callback, with no position.
 */
package com.zenletia.galtabex.lesson.purchased.ui

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.zenletia.galtabex.R
import com.zenletia.galtabex.lesson.purchased.bean.AfterClassPrize

/**
 * isCash hides the gift icons and keeps 1dp gaps on both sides of each progress bar. onItemClick
 * may be null, and then clicks do nothing.
 */
class PurchasedTaskAdapter(recyclerView: RecyclerView,
                           private val isCash: Boolean,
                           private val onItemClick: (() -> Unit)?) : SimpleRecyclerViewAdapter<AfterClassPrize>(recyclerView, R.layout.after_class_purchased_task_progress_item_layout) {
    @Suppress("MagicNumber")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        val data = getItem(position)
        val itemLayoutParams = holder.itemView.layoutParams as ViewGroup.MarginLayoutParams
        val progressBarLayoutParams = holder.itemView.findViewById<ProgressBar>(R.id.after_class_task_progress).layoutParams as ViewGroup.MarginLayoutParams
        val parentWidth = (recyclerView.parent as ViewGroup).measuredWidth
        // For example, a parent width of 1080px with 4 items at density 3 gives 270 + 12 = 282px,
        // which is above the 80dp (240px) floor and is kept.
        var itemWidth = parentWidth / itemCount + DensityUtils.dpToPx(recyclerView.context, itemCount.toFloat())
        // 最小宽度
        if (itemWidth < DensityUtils.dpToPx(recyclerView.context, 80f)) {
            itemWidth = DensityUtils.dpToPx(recyclerView.context, 80f)
        }
        // Every item after the first is pulled 5dp to the left so that it overlaps its neighbour
        // and the bars join.
        if (position == 0) {
            itemLayoutParams.marginStart = 0
            progressBarLayoutParams.marginStart = 0
        } else {
            itemLayoutParams.marginStart = DensityUtils.dpToPx(recyclerView.context, -5f)
            progressBarLayoutParams.marginStart = DensityUtils.dpToPx(recyclerView.context, -5f)
        }
        // This overrides the start margin set just above, so cash rows never overlap.
        if (isCash) {
            progressBarLayoutParams.marginEnd = DensityUtils.dpToPx(recyclerView.context, 1f)
            progressBarLayoutParams.marginStart = DensityUtils.dpToPx(recyclerView.context, 1f)
        }
        itemLayoutParams.width = itemWidth
        // The changed params are assigned back so the views lay out again with the new width and
        // margins.
        holder.itemView.layoutParams = itemLayoutParams
        holder.itemView.findViewById<ProgressBar>(R.id.after_class_task_progress).layoutParams = progressBarLayoutParams
        // The progress is taken as a fraction, so 0.5 becomes 50.
        holder.itemView.findViewById<ProgressBar>(R.id.after_class_task_progress).progress = (data.progress * 100).toInt()

        if (isCash) {
            holder.itemView.findViewById<ImageView>(R.id.task_gift_state).setViewGone()
        } else {
            val giftState = holder.itemView.findViewById<ImageView>(R.id.task_gift_state)
            giftState.setViewVisible()
            // Any status outside 1 to 5 leaves the icon unchanged, so a recycled view keeps its
            // previous image.
            when (data.status) {
                STATUS_DISABLED, STATUS_DISABLED_ALT -> giftState.setImageResource(R.drawable.after_class_prize_disable)
                STATUS_ENABLED, STATUS_ENABLED_ALT -> giftState.setImageResource(R.drawable.after_class_prize_enable)
                STATUS_DONE -> giftState.setImageResource(R.drawable.after_class_prize_done)
            }
        }
        holder.itemView.setOnClickListener {
            onItemClick?.invoke()
        }
    }

    /**
     * The status codes come in pairs where two values share the disabled icon and two share the
     * enabled icon.
     */
    companion object {
        private const val STATUS_DISABLED = 1
        private const val STATUS_DISABLED_ALT = 2
        private const val STATUS_ENABLED = 3
        private const val STATUS_ENABLED_ALT = 4
        private const val STATUS_DONE = 5
    }
}

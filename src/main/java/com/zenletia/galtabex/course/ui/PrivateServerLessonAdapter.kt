/*
 * Renders a two-level list with sticky, foldable headers. Each PrivateServerLessonEntity is a
 * section header that shows its stageTitle, and each PrivateServiceItem is a row under it. Headers
 * and rows both use QuiGroupParentViewHolder with different layouts, while loading and custom view
 * types get a bare empty View. Binding reads models from the QMUISection passed in. Tapping a
 * header title calls toggleFold, and the header's next bind picks the open or close icon from
 * isSectionFold.
 */
package com.zenletia.galtabex.course.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galtabex.classroom.common.isNotNullOrEmpty
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.AbsSectionGroupFragment.QuiGroupParentViewHolder

/**
 * Description: 私教课程列表
 */
class PrivateServerLessonAdapter : QMUIStickySectionAdapter<PrivateServerLessonEntity, PrivateServiceItem, QMUIStickySectionAdapter.ViewHolder>() {

    override fun onCreateSectionHeaderViewHolder(viewGroup: ViewGroup): ViewHolder {
        return QuiGroupParentViewHolder(viewGroup.context.getViewByResourceId(R.layout.frag_course_lesson_item_header,
                viewGroup)).apply {
            // Only header holders are flagged for sticky use; item holders leave the flag unset.
            isForStickyHeader = true
        }
    }

    override fun onCreateSectionItemViewHolder(viewGroup: ViewGroup): ViewHolder {
        return QuiGroupParentViewHolder(viewGroup.context.getViewByResourceId(R.layout.layout_private_server_lesson_item,
                viewGroup))
    }

    override fun onCreateSectionLoadingViewHolder(viewGroup: ViewGroup): ViewHolder {
        // Loading slots are an empty plain View, so nothing visible is drawn for them.
        return QuiGroupParentViewHolder(View(viewGroup.context))
    }

    override fun onBindSectionItem(holder: ViewHolder?, position: Int, section: QMUISection<PrivateServerLessonEntity, PrivateServiceItem>?, itemIndex: Int) {
        super.onBindSectionItem(holder, position, section, itemIndex)
        // A null section gives a null item, and then none of the row's views are touched.
        val item = section?.getItemAt(itemIndex)
        holder?.itemView?.apply {
            if (item != null) {
                findViewById<TextView>(R.id.lesson_item_index_txt).text = item.index.toString()
                findViewById<TextView>(R.id.lesson_item_title_txt).text = item.serviceName
                findViewById<TextView>(R.id.lesson_item_tag_txt).apply {
                    text = item.tag
                    paint.isFakeBoldText = true
                    // Color.parseColor throws on a malformed string such as "abc", and the tag
                    // then falls back to dark gray #323232. A value such as "#FF5722" is used as
                    // is.
                    try {
                        setTextColor(Color.parseColor(item.tagColor))
                    } catch (e: Exception) {
                        setTextColor(Color.parseColor("#323232"))
                    }
                }
                // The frame is made visible first so that a recycled row hidden earlier shows
                // again. It is then drawn as an 8dp-radius outline with a 1dp stroke in
                // borderColor. If borderColor fails to parse, the catch hides the whole frame
                // instead.
                try {
                    findViewById<ImageView>(R.id.lesson_item_frame_iv).setViewVisible()
                    val gradientDrawable = GradientDrawable()
                    gradientDrawable.cornerRadius = DensityUtils.dp2px(KcApplicationDelegate.instance, 8f).toFloat()
                    gradientDrawable.setStroke(DensityUtils.dp2px(KcApplicationDelegate.instance, 1f), Color.parseColor(item.borderColor))
                    findViewById<ImageView>(R.id.lesson_item_frame_iv)
                            .setImageDrawable(gradientDrawable)
                } catch (e: Exception) {
                    findViewById<ImageView>(R.id.lesson_item_frame_iv).setViewGone()
                }

                // Both texts are cleared before refilling, so a reused row cannot keep the
                // previous item's teacher or time.
                findViewById<TextView>(R.id.lesson_item_name_txt).text = ""
                findViewById<TextView>(R.id.lesson_item_time_txt).text = ""
                // The teacher view is hidden when the name is empty, so it takes no space in the
                // row.
                if (isNotNullOrEmpty(item.teacher)) {
                    findViewById<TextView>(R.id.lesson_item_name_txt).setViewVisible()
                    findViewById<TextView>(R.id.lesson_item_name_txt).text = item.teacher
                } else {
                    findViewById<TextView>(R.id.lesson_item_name_txt).setViewGone()
                }
                // The time view always stays visible: it shows lessonTime when present and
                // otherwise falls back to desc.
                if (isNotNullOrEmpty(item.lessonTime)) {
                    findViewById<TextView>(R.id.lesson_item_time_txt).text = item.lessonTime
                } else {
                    findViewById<TextView>(R.id.lesson_item_time_txt).text = item.desc
                }
            }
        }
    }

    override fun onCreateCustomItemViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {
        return QuiGroupParentViewHolder(View(viewGroup.context))
    }

    override fun onBindSectionHeader(holder: ViewHolder?, position: Int, section: QMUISection<PrivateServerLessonEntity, PrivateServiceItem>?) {
        super.onBindSectionHeader(holder, position, section)
        // Header binding needs both a section and a holder, and silently does nothing otherwise.
        if (section == null || holder == null) return
        with(holder.itemView) {
            findViewById<TextView>(R.id.playback_item_header_title).text = section.header.stageTitle
            // The icon reflects fold state at bind time: ic_list_close when folded, ic_list_open
            // when expanded.
            findViewById<ImageView>(R.id.playback_item_header_expandable).setImageResource(
                if (isSectionFold(position))
                    R.drawable.ic_list_close
                else
                    R.drawable.ic_list_open)

            findViewById<TextView>(R.id.playback_item_header_title).setFilterClickListener {
                // adapterPosition is -1 when the holder is detached or awaiting layout, so the
                // position captured at bind time is used instead.
                val adapterPosition = if (holder.adapterPosition == -1) position else holder.adapterPosition
                toggleFold(adapterPosition, true)
            }
        }
    }
}

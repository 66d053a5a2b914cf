/*
 * Shows a course's lessons in a QMUI sticky-section list, with each SortGroupList as a foldable
 * sticky header and each Lesson as a row. Audition lessons get their own label and a click that
 * starts playback. CourseLessonDiffCallback adds two custom rows to the whole list:
 * TYPE_SORT_TYPES before the sections and TYPE_MORE_COMMENT after them. getCustomItemViewType maps
 * these to the comment header and footer layouts, and onBindCustomItem fills them with sort tabs
 * or the footer tip. selectedIndex is state the caller owns; it picks the checked tab at the next
 * bind, and tab clicks go to switchSortClickEvent.
 */
package com.zenletia.galtabex.course.ui

import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.common.visibleElseGone
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.AbsSectionGroupFragment.QuiGroupParentViewHolder
import com.zenletia.galtabex.common.EventInterceptor
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.calendar.netstate.PlayUtils
import com.zenletia.galtabex.lesson.lessondetail.bean.SortGroupList
import com.zenletia.galtabex.lesson.lessondetail.bean.SortTypeList
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Lesson
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.qmuiteam.qmui.widget.section.QMUISection
import com.qmuiteam.qmui.widget.section.QMUISectionDiffCallback
import com.qmuiteam.qmui.widget.section.QMUIStickySectionAdapter

/**
 * sortTypeList and footerTip are fixed at construction, so the custom rows always show these
 * values; only selectedIndex can change what they display.
 */
class CourseLessonAdapter constructor(
    val activity: CourseDetailActivity,
    private val sortTypeList: List<SortTypeList>,
    private val footerTip: String = "",
    private val switchSortClickEvent: View.OnClickListener? = null
) : QMUIStickySectionAdapter<SortGroupList, Lesson, QMUIStickySectionAdapter.ViewHolder>() {

    companion object {

        /**
         * View type returned for the TYPE_MORE_COMMENT custom index; it inflates the comment
         * footer layout.
         */
        const val TYPE_COMMENT_FOOTER = -101

        /**
         * View type returned for the TYPE_SORT_TYPES custom index; it inflates the comment header
         * layout that holds the sort tabs.
         */
        const val TYPE_COMMENT_HEADER = -99

        /**
         * Custom item index that the diff callback appends after all sections; onBindCustomItem
         * receives it as itemIndex.
         */
        const val TYPE_MORE_COMMENT = -100

        /**
         * Custom item index that the diff callback appends before all sections, so the sort tabs
         * sit above the first header.
         */
        const val TYPE_SORT_TYPES = -98

    }

    // 当前排序下标
    var selectedIndex = 0

    /**
     * Section headers are flagged for sticky use so the adapter can pin them while their items
     * scroll.
     */
    override fun onCreateSectionHeaderViewHolder(viewGroup: ViewGroup): ViewHolder {
        val holder =
            QuiGroupParentViewHolder(viewGroup.context.getViewByResourceId(R.layout.frag_course_lesson_item_header, viewGroup))
        holder.isForStickyHeader = true
        return holder
    }

    override fun onCreateSectionItemViewHolder(viewGroup: ViewGroup): ViewHolder {
        return QuiGroupParentViewHolder(viewGroup.context.getViewByResourceId(R.layout.layout_lesson_list_item, viewGroup))
    }

    /**
     * Loading rows are a bare View, so a loading state takes up no visible content.
     */
    override fun onCreateSectionLoadingViewHolder(viewGroup: ViewGroup): ViewHolder {
        val view = View(viewGroup.context)
        return QuiGroupParentViewHolder(view)
    }

    /**
     * Holders are recycled, so each branch sets every shared field: label, background, size, play
     * icon, texts and click listener. A regular row clears the click listener, which keeps a
     * reused audition row from staying clickable.
     */
    override fun onBindSectionItem(holder: ViewHolder?, position: Int, section: QMUISection<SortGroupList, Lesson>?, itemIndex: Int) {
        super.onBindSectionItem(holder, position, section, itemIndex)
        val view = holder?.itemView
        val lesson = section?.getItemAt(itemIndex)
        if (view != null && lesson != null) {
            // A regular lesson shows its index padded to two digits, so index 3 displays as 03.
            if (lesson.auditionId == 0) {
                //课次序号
                view.findViewById<TextView>(R.id.lesson_item_index_txt).text = String.format("%02d", lesson.index)
                view.findViewById<TextView>(R.id.lesson_item_index_txt).setBackgroundResource(R.drawable.lesson_outline_list_item_index_bg)
                view.findViewById<TextView>(R.id.lesson_item_index_txt).textSize = 12F
                //隐藏播放图标
                view.findViewById<ImageView>(R.id.lesson_item_play_back).visibleElseGone(false)
                view.findViewById<TextView>(R.id.lesson_item_title_txt).text = lesson.title
                view.findViewById<TextView>(R.id.lesson_item_name_txt).text = lesson.teacherName
                view.findViewById<TextView>(R.id.lesson_item_time_txt).text = TimeFormatter.formatRange(lesson.begin, lesson.finish)
                view.findViewById<ConstraintLayout>(R.id.relativeLayout2).setOnClickListener(null)
            }

            // Any non-zero auditionId marks an audition row, which gets a fixed label, a smaller
            // text size and a visible play icon.
            if (lesson.auditionId != 0) {
                //试听
                view.findViewById<TextView>(R.id.lesson_item_index_txt).text = "试听"
                view.findViewById<TextView>(R.id.lesson_item_index_txt).textSize = 10F
                view.findViewById<TextView>(R.id.lesson_item_index_txt).setBackgroundResource(R.drawable.lesson_outline_list_item_audio_bg)
                view.findViewById<TextView>(R.id.lesson_item_title_txt).text = lesson.title
                view.findViewById<TextView>(R.id.lesson_item_name_txt).text = lesson.teacherName
                view.findViewById<ImageView>(R.id.lesson_item_play_back).visibleElseGone(true)
                view.findViewById<TextView>(R.id.lesson_item_time_txt).text = TimeFormatter.formatRange(lesson.begin, lesson.finish)
                // The click first asks EventInterceptor whether to skip. Otherwise it opens
                // audition playback and logs courseid, auditionid and title, with a null title
                // sent as an empty string.
                view.findViewById<ConstraintLayout>(R.id.relativeLayout2).setFilterClickListener {
                    if (EventInterceptor.shouldSkipEvent(lesson)) return@setFilterClickListener
                    PlayUtils.gotoOnlinePlayOnAudition(activity, lesson)
                    // 埋点
                    EventTracker.trackEvent(
                        activity.pageInfo(),
                        AppEvent.auditionClick,
                        mapOf(
                            "courseid" to lesson.courseId.toString(),
                            "auditionid" to lesson.auditionId.toString(),
                            "title" to (lesson.title ?: "")
                        )
                    )
                }
            }
        }
    }

    /**
     * Binds the group name and a fold icon that matches the section's current fold state.
     */
    override fun onBindSectionHeader(holder: ViewHolder?, position: Int, section: QMUISection<SortGroupList, Lesson>?) {
        super.onBindSectionHeader(holder, position, section)
        if (section == null || holder == null) {
            return
        }
        val view = holder.itemView
        view.findViewById<TextView>(R.id.playback_item_header_title).text = section.header.groupName
        val imageResId = if (isSectionFold(position)) R.drawable.ic_list_close else R.drawable.ic_list_open
        view.findViewById<ImageView>(R.id.playback_item_header_expandable).setImageResource(imageResId)
        view.findViewById<TextView>(R.id.playback_item_header_title).setFilterClickListener {
            // The position captured at bind time can be stale after sections fold or the list
            // changes, so the live adapterPosition is used. The bound position is only a fallback
            // when the holder reports -1.
            toggleFold((if (holder.adapterPosition == ListView.INVALID_POSITION) position else holder.adapterPosition), true)
        }
    }


    /**
     * Any view type other than the two comment types gets an empty View.
     */
    override fun onCreateCustomItemViewHolder(viewGroup: ViewGroup, type: Int): ViewHolder {
        return when (type) {
            TYPE_COMMENT_FOOTER -> {
                QuiGroupParentViewHolder(viewGroup.context.getViewByResourceId(R.layout.course_detail_lesson_comment_footer_item, viewGroup))
            }
            TYPE_COMMENT_HEADER -> {
                QuiGroupParentViewHolder(viewGroup.context.getViewByResourceId(R.layout.course_detail_lesson_comment_header_item, viewGroup))
            }
            else -> QuiGroupParentViewHolder(View(viewGroup.context))
        }
    }

    /**
     * itemIndex here is a custom index from the diff callback, not a lesson index. Indices other
     * than the two known ones bind nothing.
     */
    override fun onBindCustomItem(holder: ViewHolder?, position: Int, section: QMUISection<SortGroupList, Lesson>?, itemIndex: Int) {
        super.onBindCustomItem(holder, position, section, itemIndex)
        if (holder != null) {
            val view = holder.itemView
            when (itemIndex) {
                TYPE_MORE_COMMENT -> {
                    view.findViewById<TextView>(R.id.sell_lesson_more_comment_txt).text = footerTip
                }
                TYPE_SORT_TYPES -> {
                    initTabViewGroup(sortTypeList,view)
                }
            }
        }
    }

    /**
     * Translates the two custom indices into view types; any other index uses the default type.
     */
    override fun getCustomItemViewType(itemIndex: Int, position: Int): Int {
        return when (itemIndex) {
            TYPE_MORE_COMMENT -> TYPE_COMMENT_FOOTER
            TYPE_SORT_TYPES -> TYPE_COMMENT_HEADER
            else -> super.getCustomItemViewType(itemIndex, position)
        }
    }

    /**
     * Rebuilds the tab row from scratch on each bind, because the container is emptied first and
     * would otherwise gain duplicate tabs.
     */
    private fun initTabViewGroup(list: List<SortTypeList>, parentView: View) {
        parentView.findViewById<LinearLayout>(R.id.course_type_ll).removeAllViews()
        // Tabs show only when there are at least two sort types; with one or none the group is
        // hidden and no tabs are built.
        val isShow = list.isNotEmpty() && list.size > 1
        setViewVisibleOrGone(parentView.findViewById<Group>(R.id.course_litihua_group), isShow)
        if (!isShow) {
            return
        }
        list.forEachIndexed { index, sortType ->
            val view = CheckBox(activity)
            view.setBackgroundResource(R.drawable.rectangle_r14_sel_1affdd00_unsel_f8)
            // The tag holds the tab's list index, which switchSortClickEvent can read from the
            // clicked view.
            view.tag = index
            view.text = sortType.title
            view.textSize = 12F
            view.setTextColor(KcApplicationDelegate.sApp.getColorCompat(R.color.black_323232))
            // The same 10dp value is used as horizontal padding and as the gap to the next tab.
            val leftPadding = DensityUtils.dp2px(KcApplicationDelegate.sApp, 10F)
            view.setPadding(leftPadding, 0, leftPadding, 0)
            // Removing the check box glyph leaves the background selector as the only sign of the
            // checked state.
            view.buttonDrawable = null
            val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                DensityUtils.dp2px(KcApplicationDelegate.sApp, 24F)
            )
            layoutParams.setMargins(0, 0, leftPadding, 0)
            view.layoutParams = layoutParams
            // Only the tab at selectedIndex is checked, so changing selectedIndex shows up after
            // the row is bound again.
            view.isChecked = index == selectedIndex
            view.setOnClickListener(switchSortClickEvent)
            parentView.findViewById<LinearLayout>(R.id.course_type_ll).addView(view)
        }
    }

    /**
     * Each data update diffs through CourseLessonDiffCallback, which is what adds the custom
     * header and footer rows.
     */
    override fun createDiffCallback(lastData: MutableList<QMUISection<SortGroupList, Lesson>>?, currentData: MutableList<QMUISection<SortGroupList, Lesson>>?): QMUISectionDiffCallback<SortGroupList, Lesson> =
        CourseLessonDiffCallback(lastData, currentData)

    /**
     * 用于diff的回调
     */
    internal class CourseLessonDiffCallback(private val lastData: List<QMUISection<SortGroupList, Lesson>>?, private val newData: List<QMUISection<SortGroupList, Lesson>>?) :
        QMUISectionDiffCallback<SortGroupList, Lesson>(lastData, newData) {
        // Adds the footer custom index once for the whole list, after every section.
        override fun onGenerateCustomIndexAfterSectionList(callback: QMUISectionDiffCallback.IndexGenerationInfo?, newData: List<QMUISection<SortGroupList, Lesson>>?) {
            super.onGenerateCustomIndexAfterSectionList(callback, newData)
            callback?.appendWholeListCustomIndex(TYPE_MORE_COMMENT)
        }

        // Adds the sort-tab custom index once for the whole list, before every section.
        override fun onGenerateCustomIndexBeforeSectionList(callback: QMUISectionDiffCallback.IndexGenerationInfo?, newData: List<QMUISection<SortGroupList, Lesson>>?) {
            super.onGenerateCustomIndexBeforeSectionList(callback, newData)
            callback?.appendWholeListCustomIndex(TYPE_SORT_TYPES)
        }

        // Custom rows always count as unchanged, so the diff alone never rebinds the tabs or
        // footer when selectedIndex or other state changes.
        override fun areCustomContentsTheSame(self: QMUISection<SortGroupList, Lesson>?, selfIndex: Int, other: QMUISection<SortGroupList, Lesson>?, otherIndex: Int): Boolean {
            return true
        }
    }
}

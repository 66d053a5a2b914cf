/*
 * Shows Course rows in a paging list that belongs to a MixContentFragment, reusing the fragment's
 * view model and handing load-more requests back to the fragment. Each row is drawn by
 * CourseViewHolder. A click first runs the tracking callback, then opens the first destination
 * that matches the course.
 */
package com.zenletia.galtabex.mall.mix

import android.view.View
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.galtabex.R
import com.zenletia.galtabex.course.ui.CourseDetailActivity
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.mall.view.CourseGroupActivity
import com.zenletia.galtabex.mall.view.viewHolder.CourseViewHolder

/**
 * The fragment's recycler view and view model are read once, when the adapter is constructed.
 */
class MixCourseAdapter(val fragment: MixContentFragment,
                        private val trackerEvent: (Course) -> Unit) :
    AbsLoadMoreAdapter<Course, String, String>(
        fragment.getRecyclerView(),
        R.layout.mall_course_item,
        fragment.viewModel,
        {
            fragment.loadMoreCallBack()
        }) {

    // Base type 2 is swapped for the item layout id only while data is present; every other case
    // returns the base type unchanged.
    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        return if (type == 2 && !isDataEmpty()) {
            R.layout.mall_course_item
        } else {
            type
        }
    }

    override fun onBindItemEvent(holder: CacheViewHolder, itemView: View, itemData: Course, position: Int) {
        // Binds from getItem(position) rather than from the itemData parameter.
        CourseViewHolder(itemView).bind(getItem(position))
        itemView.setOnClickListener { openCourse(itemData) }
    }

    override fun onBindHeaderEvent(holder: CacheViewHolder, itemView: View, itemData: String, position: Int) {

    }

    // Tracking runs first in every case. An external URL that opens ends the flow; otherwise the
    // VIP page, then the group screen by groupId, then the detail screen with courseId as a
    // string.
    private fun openCourse(itemData: Course) {
        trackerEvent.invoke(itemData)
        if (itemData.openExternalUrl(fragment.requireActivity())) {
            return
        } else if (itemData.hasHttpVipUrl()) {
            itemData.openVipPage(fragment.requireActivity())
        } else if (itemData.isCardGroupEnabled) {
            CourseGroupActivity.start(fragment.requireActivity(), itemData.title, itemData.groupId)
        } else {
            CourseDetailActivity.start(fragment.requireActivity(), itemData.courseId.toString(), "")
        }

    }
}

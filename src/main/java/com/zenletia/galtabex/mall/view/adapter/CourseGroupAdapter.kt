/*
 * Binds each course card through CourseViewHolder and reports showings and clicks, with the row
 * position, to callbacks from the caller. The load-more lambda handed to AbsLoadMoreAdapter calls
 * the fragment's loadMoreCallBack to fetch the next page.
 */
package com.zenletia.galtabex.mall.view.adapter

import android.view.View
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.galtabex.R
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.mall.view.CourseGroupFragment
import com.zenletia.galtabex.mall.view.viewHolder.CourseViewHolder

/**
 * The course cards of a course group; reaching the end asks the fragment for the next page.
 */
class CourseGroupAdapter(
    private val fragment: CourseGroupFragment,
    private val onItemShow: (Course, Int) -> Unit,
    private val onItemClick: (Course, Int) -> Unit
) : AbsLoadMoreAdapter<Course, String, String>(
    fragment.getRecyclerView(), R.layout.mall_course_item, fragment.viewModel, {
        fragment.loadMoreCallBack()
    }) {

    override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: Course, position: Int) {
        CourseViewHolder(view).bind(data)
        view.setOnClickListener { onItemClick(data, position) }
        // This runs on every bind, so a row that scrolls back into view is reported again.
        onItemShow(data, position)
    }
}

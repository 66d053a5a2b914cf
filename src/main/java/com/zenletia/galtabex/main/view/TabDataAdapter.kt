/*
 * Feeds a load-more RecyclerView on the home tab screen with mixed items: a header, group titles
 * and courses. getItemViewType uses layout resource ids as view types and picks one by item class.
 * onCreateViewHolder inflates that id directly and chooses the holder, so the two methods must
 * stay in step. On binding, each holder gets its data and reports to onItemShow, and course rows
 * also send taps to onclick. Requests for more data are passed on to the fragment's callback.
 */
package com.zenletia.galtabex.main.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.common.getLayoutLayoutInflater
import com.zenletia.galtabex.R
import com.zenletia.galtabex.home.CourseGroupTitle
import com.zenletia.galtabex.home.TabHeader
import com.zenletia.galtabex.mall.model.Course
import com.zenletia.galtabex.mall.model.ItemType
import com.zenletia.galtabex.mall.model.ResourceItem
import com.zenletia.galtabex.mall.model.ResourceItemType
import com.zenletia.galtabex.mall.view.viewHolder.CourseViewHolder
import com.zenletia.galtabex.mall.view.viewHolder.GroupTitleViewHolder

class TabDataAdapter(private val fragment: HomeTabFragment,
                     private val onHeaderItemClick: (ResourceItem, Int, ResourceItemType) -> Unit,
                     private val onBannerScroll: (ResourceItem, Int, ResourceItemType) -> Unit,
                     private val onItemShow: (ItemType, Any, Int) -> Unit,
                     private val onclick: (Course, Int) -> Unit)
    : AbsLoadMoreAdapter<Any, String, String>(
        fragment.getRecyclerView(), R.layout.mall_course_item, fragment.viewModel, {
    /**
     * Load-more callback handed to the base adapter; it only calls into the fragment.
     */
    fragment.loadMoreCallBack()
}) {

    override fun getItemViewType(position: Int): Int {

        var value: Int = super.getItemViewType(position)
        // Only base type 2 is refined by item class; any other base value, and items of an
        // unlisted class, keep the base type.
        if (value == 2) {
            val item = getItem(position)
            value = when (item) {
                is TabHeader -> R.layout.main_home_tab_fragment_header
                is Course -> {
                    // Both course layouts map to CourseViewHolder in onCreateViewHolder, so a new
                    // course layout must be added there too.
                    if (item.isCardGroupEnabled) R.layout.mall_course_group_item
                    else R.layout.mall_course_item
                }
                is CourseGroupTitle -> R.layout.main_home_tab_fragment_group_title
                else -> value
            }
        }
        return value
    }

    override fun onBindCustomItemEvent(holder: RecyclerView.ViewHolder, data: Any, position: Int) {
        when (holder) {

            is CourseViewHolder -> {
                holder.bind(data)
                holder.itemView.setOnClickListener {
                    // Course indices are one less than the adapter position, so position 3 is
                    // reported as 2; header and group title show events always report 0.
                    onclick(data as Course, position - 1)
                }
                onItemShow(ItemType.Course,data,position-1)
            }
            is HomeTabHeaderViewHolder -> {
                holder.bind(data)
                onItemShow(ItemType.Recommend,data,0)
            }
            is GroupTitleViewHolder -> {
                holder.bind(data)
                onItemShow(ItemType.CourseGroup,data,0)
            }
            else -> super.onBindViewHolder(holder, position)
        }
        // Runs for every holder after the type-specific binding above.
        super.onBindCustomItemEvent(holder, data, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = parent.getLayoutLayoutInflater()

        return when (viewType) {
            // The view type is itself a layout id, so it can be inflated without a lookup.
            R.layout.mall_course_item ,R.layout.mall_course_group_item -> {
                CourseViewHolder(inflater.inflate(viewType, parent, false))
            }
            R.layout.main_home_tab_fragment_header -> {
                HomeTabHeaderViewHolder(inflater.inflate(viewType, parent, false), onHeaderItemClick, onBannerScroll)
            }
            R.layout.main_home_tab_fragment_group_title -> {
                GroupTitleViewHolder(inflater.inflate(viewType, parent, false))
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: Any, position: Int) {

    }

}

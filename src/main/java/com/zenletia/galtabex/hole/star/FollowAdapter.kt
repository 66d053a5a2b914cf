/*
 * Drives a load-more list of followed items and recommended channels below one header. Each row's
 * data class picks its layout, and that layout id doubles as the view type, so creation and
 * binding both switch on it. The header holds a horizontal challenge list and a recommendation
 * label whose visibility depends on the first row. Recommended-channel rows get the follow
 * callback and whether they are last, which sets their divider and background.
 */
package com.zenletia.galtabex.hole.star

import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.common.getLayoutLayoutInflater
import com.zenletia.galtabex.R
import com.zenletia.galtabex.hole.entity.StudyUtilEntity
import com.zenletia.galtabex.main.view.MainActivity
import com.zenletia.galtabex.tracker.model.PageInfo

class FollowAdapter(
    val fragment: FollowStarFragment,
    val unit: (StudyUtilEntity) -> Unit
) :
    AbsLoadMoreAdapter<Any, ArrayList<ChallengeItemEntity>, String>(
        fragment.getRecyclerView(),
        R.layout.fragment_follow_start_item_layout,
        fragment.viewModel,
        { fragment.loadMoreCallBack() }
    ) {
    // A position is last when it equals datas.size with a header, or datas.size - 1 without one;
    // e.g. 3 items plus a header makes position 3 last.
    private val isLastPosition: (Int) -> Boolean = {
        datas.size + (if (checkHeaderExist()) 0 else -1) == it
    }
    // Read again on every access; the fragment must be hosted by MainActivity or the cast throws.
    private val pageInfo: PageInfo
        get() = (fragment.requireActivity() as MainActivity).pageInfo()

    fun clearDatas() {
        datas.clear()
        // A full refresh is needed because every row was removed at once.
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        var viewType = super.getItemViewType(position)
        // The type is replaced only when the base type is 2 and data exists; a present header sits
        // at position 0, so one is subtracted to reach the data index.
        if (viewType == 2 && !isDataEmpty()) {
            val data = getItem(position - if (checkHeaderExist()) 1 else 0)
            viewType = when (data) {
                is StudyUtilEntity -> R.layout.fragment_follow_recommend_item_layout
                is FollowItem -> R.layout.fragment_follow_start_item_layout
                else -> viewType
            }
        }
        return viewType
    }

    // A holder is bound only when it and the data are the same row kind; any other pairing is left
    // unbound.
    override fun onBindCustomItemEvent(holder: RecyclerView.ViewHolder, data: Any, i: Int) {
        if (holder is FollowRecommendViewHolder && data is StudyUtilEntity) {
            holder.bind(data, isLastPosition(i))
        } else if (holder is FollowStartViewHolder && data is FollowItem) {
            holder.bind(data)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = parent.getLayoutLayoutInflater()
        // Types other than these two layout ids go to the base adapter.
        return when (viewType) {
            R.layout.fragment_follow_recommend_item_layout -> {
                val itemView = inflater.inflate(viewType, parent, false)
                FollowRecommendViewHolder(itemView, fragment, pageInfo, unit)
            }
            R.layout.fragment_follow_start_item_layout -> {
                val itemView = inflater.inflate(viewType, parent, false)
                FollowStartViewHolder(itemView, fragment, pageInfo)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindHeaderEvent(
        headerHolder: CacheViewHolder, view: View, data: ArrayList<ChallengeItemEntity>, i: Int
    ) {
        super.onBindHeaderEvent(headerHolder, view, data, i)
        view.findViewById<RecyclerView>(R.id.rv_challenge).apply {
            layoutManager = LinearLayoutManager(fragment.context).apply {
                // 0 is the horizontal orientation.
                orientation = 0
            }
            adapter = IVideoPlayer(fragment.requireActivity(), data)
        }
        view.findViewById<Group>(R.id.header_challenge_group).apply {
            setViewVisibleOrGone(data.isNotEmpty())
        }
        // The recommendation label shows only if the first row is a StudyUtilEntity, and it is
        // hidden when there are no rows.
        if(getRvDatas().size > 0){
            view.findViewById<RelativeLayout>(R.id.rl_recommend).setViewVisibleOrGone(getRvDatas()[0] is StudyUtilEntity)
        } else{
            view.findViewById<RelativeLayout>(R.id.rl_recommend).setViewGone()
        }

    }

    override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: Any, i: Int) {

    }
}

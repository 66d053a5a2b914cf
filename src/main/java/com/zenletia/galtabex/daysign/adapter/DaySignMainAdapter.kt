package com.zenletia.galtabex.daysign.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.galtabex.R
import com.zenletia.galtabex.challenge.ClickLikeUtil
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.common.ui.CollapsibleTextView
import com.zenletia.galtabex.daysign.DaySignMainFragment
import com.zenletia.galtabex.daysign.bean.DaySignItemBean

/**
 * Everyone's check-in logs under my study target; a log's cheer goes through the page's view model.
 */
class DaySignMainAdapter(private val fragment: DaySignMainFragment) :
    AbsLoadMoreAdapter<DaySignItemBean, Any, String>(
        fragment.getRecyclerView(), R.layout.fragment_daysign_item_layout, fragment.viewModel, { fragment.loadMoreCallBack() }
    ) {

    private val clickLikeUtil by lazy { ClickLikeUtil() }

    override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: DaySignItemBean, position: Int) {
        view.findViewById<CollapsibleTextView>(R.id.user_content).setFullString(data)
        view.findViewById<TextView>(R.id.daysign_time).text = TimeFormatter.formatTime(data.time, "yyyy.MM.dd / HH:mm:ss")
        val count = view.findViewById<TextView>(R.id.say_goods_count)
        val icon = view.findViewById<ImageView>(R.id.say_goods_icon)
        count.text = data.voteCount.toString()
        icon.setImageResource(if (data.selfVote) R.drawable.ic_daysign_cheer else R.drawable.ic_daysign_uncheer)
        clickLikeUtil.initClickEvent(view.findViewById(R.id.say_goods_layout), icon, data) {
            fragment.viewModel.sayGood(data.studyId, !data.selfVote).observe(fragment, Observer { result ->
                if (!result.isNullOrEmpty()) {
                    data.selfVote = !data.selfVote
                    data.voteCount += if (data.selfVote) 1 else -1
                    count.text = data.voteCount.toString()
                    icon.setImageResource(if (data.selfVote) R.drawable.ic_daysign_cheer else R.drawable.ic_daysign_uncheer)
                }
            })
        }
    }

    fun removeAllMessage() {
        clickLikeUtil.removeAllMessage()
    }
}

package com.zenletia.galtabex.daysign.channel

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.galtabex.R

/**
 * A channel's page: the header with its name and the follow button, then its content.
 */
class ChannelMainAdapter(private val fragment: ChannelMainFragment) :
    AbsLoadMoreAdapter<ChannelItemBean, Any, String>(
        fragment.getRecyclerView(), R.layout.item_channel_layout, fragment.viewModel, { fragment.loadMoreCallBack() }
    ) {

    companion object {
        /** Set once a channel was followed or unfollowed here, so the follow list reloads. */
        var isupdate = false
    }

    override fun onBindHeaderEvent(headerHolder: CacheViewHolder, view: View, data: Any, position: Int) {
        super.onBindHeaderEvent(headerHolder, view, data, position)
        val header = data as? ChannelInfoEntity ?: return
        view.findViewById<TextView>(R.id.channel_header_name_tv).text = header.channelName
        view.findViewById<TextView>(R.id.channel_header_follow_tv).setFilterClickListener {
            val channelId = fragment.arguments?.getString("channelId")?.toIntOrNull() ?: return@setFilterClickListener
            fragment.viewModel.followMe(channelId, 1).observe(fragment, Observer { isupdate = true })
        }
    }

    override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: ChannelItemBean, position: Int) {
    }
}

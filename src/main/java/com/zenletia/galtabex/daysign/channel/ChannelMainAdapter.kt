package com.zenletia.galtabex.daysign.channel

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.ui.RoundImageView
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.hole.entity.HoleRecommendCardEntity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher

/**
 * A channel's page: the header with its name and the follow button, then its articles as the wormhole feed's
 * cards; a card opens its article.
 */
class ChannelMainAdapter(private val fragment: ChannelMainFragment) :
    AbsLoadMoreAdapter<HoleRecommendCardEntity, Any, String>(
        fragment.getRecyclerView(), R.layout.fragment_worm_hole_card_layout, fragment.viewModel, { fragment.loadMoreCallBack() }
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
            fragment.viewModel.followMe(channelId, 1).observe(fragment, Observer { if (it != null) isupdate = true })
        }
    }

    override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: HoleRecommendCardEntity, position: Int) {
        setViewGone(view.findViewById<View>(R.id.hole_card_data_tv))
        view.findViewById<TextView>(R.id.hole_card_title_tv).kcText(data.title, true)
        view.findViewById<RoundImageView>(R.id.hole_card_pic_iv).loadImage(data.pic, placeholder = R.drawable.img_found_position)
        view.findViewById<TextView>(R.id.hole_card_channel_tv).text = data.tag
        view.findViewById<TextView>(R.id.hole_card_read_count_tv).text = "${data.readCount} 阅读"
        view.setFilterClickListener {
            PushDispatcher.pushFromJson(data.appTargetUrl, PushDelegate(fragment = fragment))
        }
    }
}

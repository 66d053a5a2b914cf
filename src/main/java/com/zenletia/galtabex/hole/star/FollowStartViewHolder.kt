/*
 * Binds one followed-channel card in a RecyclerView: a header with logo, name and publish time,
 * and a container of row views reused across bindings. Each bind first grows or shrinks the
 * container's children to match the article list. It then either fills the first row with a
 * welcome line for an isJustFocus channel or fills one row per article. Header and welcome taps
 * open ChannelMainActivity and log followColumnClick, while article taps dispatch the article's
 * target through PushDispatcher and log followContentClick, both against the pageInfo given at
 * construction.
 */
package com.zenletia.galtabex.hole.star

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.DensityUtils
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.ui.RoundImageView
import com.zenletia.galtabex.common.ui.image.load
import com.zenletia.galtabex.daysign.channel.ChannelMainActivity
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo
import de.hdodenhof.circleimageview.CircleImageView

class FollowStartViewHolder(val view: View, val fragment: FollowStarFragment, val pageInfo: PageInfo) :
    RecyclerView.ViewHolder(view) {

    fun bind(data: FollowItem) {
        val followItem = data.content
        // The header, the whole card and the welcome row share this listener; the tracked from
        // value is "0" for an isJustFocus channel and "1" otherwise.
        val clickListener = View.OnClickListener {
            ChannelMainActivity.launch(
                fragment.requireActivity(),
                data.content.channelId.toString(),
                data.content.channelName
            )
            EventTracker.trackEvent(
                pageInfo, AppEvent.followColumnClick, TrackParams.buildParams(
                    from = if (followItem.isJustFocus) "0" else "1"
                )
            )
        }
        itemView.findViewById<CircleImageView>(R.id.followStartLogoIv).load(followItem.logo)
        itemView.findViewById<TextView>(R.id.followStartNameTv).also {
            it.text = followItem.channelName
        }.paint.isFakeBoldText = true
        itemView.findViewById<TextView>(R.id.followStartTimeTv).also {
            it.text = followItem.channelPublishTime
        }
        itemView.findViewById<LinearLayout>(R.id.followStartHeaderLl).setOnClickListener(clickListener)
        itemView.findViewById<RelativeLayout>(R.id.followStartHistoryRl).setViewVisibleOrGone(followItem.isJustFocus)
        // The card body only gets a listener for isJustFocus items; passing null clears a listener
        // left by an earlier binding of this recycled holder.
        itemView.setOnClickListener(if (followItem.isJustFocus) clickListener else null)

        // Keep the number of sub views in step with the article list
        var subViewCount = itemView.findViewById<LinearLayout>(R.id.followStartContentLl).childCount
        val listSize = followItem.articleList?.size ?: 0
        if (subViewCount < listSize) {
            if (subViewCount == 0) {
                subViewCount = 0
            }
            // New rows are inserted at their list position, so with 1 existing row and 3 articles,
            // rows are added at indices 1 and 2.
            for (i in subViewCount until listSize) {
                itemView.findViewById<LinearLayout>(R.id.followStartContentLl).addView(
                    createSubView(itemView.findViewById<LinearLayout>(R.id.followStartContentLl)),
                    i
                )
            }
        } else if (subViewCount > listSize) {
            // Removal runs from the end so lower indices stay valid; with 5 rows and 2 articles,
            // indices 4, 3 and 2 are removed.
            for (i in (subViewCount - 1) downTo listSize) {
                itemView.findViewById<LinearLayout>(R.id.followStartContentLl).removeViewAt(i)
            }
        }
        if (followItem.isJustFocus) {
            var subView = itemView.findViewById<LinearLayout>(R.id.followStartContentLl).getChildAt(0)
            // An isJustFocus item with no articles has zero rows after the sync above, so one row
            // is created here for the welcome text.
            if (subView == null) {
                subView = createSubView(itemView.findViewById<LinearLayout>(R.id.followStartContentLl))
                itemView.findViewById<LinearLayout>(R.id.followStartContentLl).addView(subView, 0)
            }

            // The params are assigned back rather than only mutating the height field, so the view
            // picks up the change; the welcome row is shorter than article rows.
            subView.layoutParams = subView.layoutParams.also {
                it.height = DensityUtils.dpToPx(fragment.requireActivity(), 82f)
            }
            // The welcome row has no picture, so the image and its overlay are hidden.
            subView.findViewById<RoundImageView>(R.id.followStartSubLogoIv).setViewGone()
            subView.findViewById<ImageView>(R.id.followStartSubShadowIv).setViewGone()
            subView.findViewById<TextView>(R.id.followStartSubTitleTv).also {
                it.text = followItem.welcome
            }.paint.isFakeBoldText = true
            subView.setOnClickListener(clickListener)
            val lineView = subView.findViewById<View>(R.id.followStartSubView)
            lineView.setViewVisibleOrGone(false)
        } else {
            followItem.articleList
                ?.forEachIndexed { index, articleLatestModel ->
                    val subView = itemView.findViewById<LinearLayout>(R.id.followStartContentLl).getChildAt(index)
                    subView.layoutParams = subView.layoutParams.also {
                        it.height = DensityUtils.dpToPx(fragment.requireActivity(), 115f)
                    }
                    // A row hidden by an earlier welcome binding is made visible again before its
                    // image loads.
                    subView.findViewById<RoundImageView>(R.id.followStartSubLogoIv)
                        .apply { setViewVisibleOrGone(true) }
                        .load(articleLatestModel.picUrl)
                    subView.findViewById<ImageView>(R.id.followStartSubShadowIv).apply {
                        // The overlay only appears when the article has a non-empty picture URL.
                        setViewVisibleOrGone(articleLatestModel.picUrl.isNotEmpty())
                    }
                    subView.findViewById<TextView>(R.id.followStartSubTitleTv).also {
                        it.text = articleLatestModel.title
                    }.paint.isFakeBoldText = true
                    subView.setFilterClickListener {
                        PushDispatcher.pushFromJson(articleLatestModel.appTargetUrl, PushDelegate(fragment.requireActivity()))
                        EventTracker.trackEvent(
                            pageInfo, AppEvent.followContentClick, TrackParams.buildParams(
                                type = articleLatestModel.type,
                                groupId = articleLatestModel.pushGroupId,
                                tags = articleLatestModel.tags,
                                columnId = articleLatestModel.channelId.toString(),
                                articleId = articleLatestModel.articleId.toString()
                            )
                        )
                    }
                    val lineView = subView.findViewById<View>(R.id.followStartSubView)
                    // The divider shows under every row but the last; for three articles, rows 0
                    // and 1 show it and row 2 hides it.
                    lineView.setViewVisibleOrGone(index != followItem.articleList.size - 1)
                }
        }
    }

    /**
     * Inflates one row from fragment_follow_start_item_sub_layout with the container's context,
     * returning null when the container or its context is null.
     */
    private fun createSubView(layout: LinearLayout?): View? {
        return layout?.context?.getViewByResourceId(R.layout.fragment_follow_start_item_sub_layout, layout)
    }
}

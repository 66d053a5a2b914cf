/*
 * Shows one recommended channel in the follow list and handles its two taps. Binding fills name,
 * description and logo, hides the divider and rounds the bottom corners on the last row, and
 * resets the follow button. Tapping the row opens that channel's screen and logs an event with
 * listType "2". Tapping follow while logged in switches the button to its in-progress look, hands
 * the entity to the callback and logs with listType "1"; when logged out it opens login instead.
 */
package com.zenletia.galtabex.hole.star

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.getDrawableCompat
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.zenletia.common.handler.AppUtils
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.UserSession
import com.zenletia.galtabex.common.text.kcText
import com.zenletia.galtabex.common.ui.RoundImageView
import com.zenletia.galtabex.common.ui.image.loadImage
import com.zenletia.galtabex.daysign.channel.ChannelMainActivity
import com.zenletia.galtabex.hole.entity.StudyUtilEntity
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.tracker.model.PageInfo

class FollowRecommendViewHolder(itemView: View, val fragment: FollowStarFragment , val pageInfo: PageInfo, val unit: (StudyUtilEntity) -> Unit): RecyclerView.ViewHolder(itemView) {
    fun bind(data: StudyUtilEntity, isLastPosition: Boolean) {
        // Listeners are set again on every bind so that a recycled holder acts on its current
        // entity.
        itemView.setOnClickListener {
            ChannelMainActivity.launch(fragment.requireActivity(),data.channelId.toString(),data.channelName)
            EventTracker.trackEvent(
                pageInfo,
                AppEvent.followColumnClick, TrackParams.buildParams(
                    listType = "2"
                )
            )
        }

        itemView.findViewById<TextView>(R.id.tv_name).kcText(data.channelName, true)
        itemView.findViewById<TextView>(R.id.tv_desc).kcText(data.desc)
        itemView.findViewById<RoundImageView>(R.id.iv_icon).loadImage(
            data.logo
        )
        itemView.findViewById<View>(R.id.view).setViewVisibleOrGone(isLastPosition.not())
        val rl = itemView.findViewById<RelativeLayout>(R.id.rl_follow)
        // The reset is needed because a recycled holder may still show the progress state from an
        // earlier follow tap.
        initFollowState(false)
        rl.setOnClickListener {
            if (UserSession.isLoggedIn) {
                // The state is set before the callback so the button is already disabled and
                // cannot fire twice; nothing here restores it, only the next bind does.
                initFollowState(true)
                unit(data)
                EventTracker.trackEvent(
                    pageInfo,
                    AppEvent.columnFollowBtnClick, TrackParams.buildParams(
                        ttype = data.type.toString(),
                        channelName = data.wsTypeName,
                        channelId = data.channelName,
                        mid = data.channelId.toString(),
                        listType = "1"
                    )
                )
            } else {
                AppUtils.startLoginActivity(fragment.activity)
            }
        }
        // If the fragment has no context, for example after it detaches, a null background is set.
        itemView.findViewById<ConstraintLayout>(R.id.cl).setBackground(if(isLastPosition){  fragment.context?.getDrawableCompat(R.drawable.bg_ffffff_r7dp_bottom)}else{fragment.context?.getDrawableCompat(R.color.white)})
    }

    /**
     * true disables the button, hides the add icon and text, and shows the progress bar; false
     * does the reverse.
     */
    private fun initFollowState(isFollow: Boolean) {
        itemView.findViewById<RelativeLayout>(R.id.rl_follow).apply {
            isEnabled = !isFollow
        }
        itemView.findViewById<ImageView>(R.id.iv_add).apply {
            setViewVisibleOrGone(isFollow.not())
        }
        itemView.findViewById<TextView>(R.id.tv_add).apply {
            setViewVisibleOrGone(isFollow.not())
        }
        itemView.findViewById<ProgressBar>(R.id.progressBar).apply {
            setViewVisibleOrGone(isFollow)
        }
    }
}

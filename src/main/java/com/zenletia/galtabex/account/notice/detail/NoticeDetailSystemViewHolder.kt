/*
 * Binds a system notice row: relative time, an optional picture, the content as its title, and a
 * "more" row. Whether data.jumpUrl is empty decides both the card's enabled state and the more
 * row's visibility, via showItemMore. A tap on the title dispatches jumpUrl through PushDispatcher
 * with the fragment wrapped in a PushDelegate, while card taps go to itemClick.
 */
package com.zenletia.galtabex.account.notice.detail

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.TagLogger
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.notice.NoticeEntity
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.common.text.truncate
import com.zenletia.galtabex.common.ui.image.ImageLoader
import com.zenletia.galtabex.push.PushDelegate
import com.zenletia.galtabex.push.PushDispatcher

class NoticeDetailSystemViewHolder(itemView: View, val fragment: NoticeDetailFragment, private val itemClick: (NoticeEntity) -> Unit) : RecyclerView.ViewHolder(itemView) {

    fun bind(data: NoticeEntity) {
        itemView.findViewById<LinearLayout>(R.id.ll_card).setOnClickListener {
            itemClick.invoke(data)
        }
        itemView.findViewById<TextView>(R.id.tv_time).text = TimeFormatter.formatRelativeTime(data.time, true)

        // TextUtils.isEmpty treats null as empty; both branches set visibility explicitly because
        // a recycled holder may still carry the other state.
        if (TextUtils.isEmpty(data.picUrl)) {
            itemView.findViewById<ImageView>(R.id.iv_picture).visibility = View.GONE
        } else {
            itemView.findViewById<ImageView>(R.id.iv_picture).visibility = View.VISIBLE
            ImageLoader.load(itemView.findViewById<ImageView>(R.id.iv_picture), data.picUrl)
        }

        // The title is the content passed through truncate with 128 as its limit argument.
        itemView.findViewById<TextView>(R.id.tv_title).text = truncate(data.content, 128)

        showItemMore(data)

        // A null or empty jumpUrl makes the tap a no-op; any Throwable from dispatching is logged,
        // not rethrown.
        itemView.findViewById<TextView>(R.id.tv_title).setOnClickListener {
            val jumpUrl = data.jumpUrl
            if (jumpUrl != null && !TextUtils.isEmpty(jumpUrl)) {
                try {
                    PushDispatcher.pushFromJson(jumpUrl, PushDelegate(fragment = fragment))
                } catch (e: Throwable) {
                    TagLogger.error("PushDispatcher" , "推送启动错误",e)
                }
            }
        }
    }


    // The card is only clickable and shows the "more" row when there is a jump target
    private fun showItemMore(entity: NoticeEntity) {
        // A disabled view does not fire its click listener, so with no jumpUrl the itemClick
        // lambda set in bind is never reached from the card.
        if (TextUtils.isEmpty(entity.jumpUrl)) {
            itemView.findViewById<LinearLayout>(R.id.ll_card).isEnabled = false
            itemView.findViewById<RelativeLayout>(R.id.rl_more).visibility = View.GONE
        } else {
            itemView.findViewById<LinearLayout>(R.id.ll_card).isEnabled = true
            itemView.findViewById<RelativeLayout>(R.id.rl_more).visibility = View.VISIBLE
        }
    }

}

/*
 * Binds day-sign log entries from a load-more list into a shared item layout. Each bind styles the
 * row by its position, fills in content, time, vote count and like icon, then wires the like
 * button. All rows share one lazily created ClickLikeUtil; its like callback is passed on to the
 * subclass through subClickLikeEvent, and removeAllMessage clears that same util.
 */
package com.zenletia.galtabex.challenge.activitydata

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.R
import com.zenletia.galtabex.challenge.ClickLikeUtil
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.common.ui.CollapsibleTextView
import com.zenletia.galtabex.daysign.bean.DaySignListBean

abstract class AbsAllSignLogAdapter<DH : Any, DF : Any>(rv: RecyclerView, viewModel: LoadMoreViewModel, loadMoreCallBack: () -> Unit) : AbsLoadMoreAdapter<DaySignListBean, DH, DF>(rv, R.layout.fragment_daysign_item_layout, viewModel, loadMoreCallBack) {

    /**
     * Created on the first bind or on the first removeAllMessage call, then reused for every row.
     */
    private val clickLikeUtil by lazy {
        ClickLikeUtil()
    }

    /**
     * Looks up the like layout and icon inside the row, and forwards the state string from
     * ClickLikeUtil to the subclass.
     */
    private fun clickLikeView(parentView: View, data: DaySignListBean) {
        clickLikeUtil.initClickEvent(parentView.findViewById(R.id.say_goods_layout),
                parentView.findViewById(R.id.say_goods_icon),
                data) {
            subClickLikeEvent(parentView, data, it)
        }
    }

    abstract fun subClickLikeEvent(parentView: View, data: DaySignListBean, state: String)

    fun removeAllMessage() {
        clickLikeUtil.removeAllMessage()
    }

    override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: DaySignListBean, position: Int) {
        // With 5 items, position 1 gets the top background and position 5 gets the bottom
        // background. With 1 item, both branches match 0, and `when` picks the first one.
        when (position - 1) {
            0 -> {
                view.setBackgroundResource(R.drawable.daysign_list_top_radius_bg)
                val answer1 = view.findViewById<View>(R.id.order_item_view1)
                answer1.setViewVisible()
            }
            datas.size - 1 -> {
                view.setBackgroundResource(R.drawable.daysign_list_bottom_radius_bg)

                val answer1 = view.findViewById<View>(R.id.order_item_view1)
                answer1.setViewGone()
            }
            else -> {
                view.setBackgroundResource(R.color.white)
                view.findViewById<View>(R.id.order_item_view1).setViewVisible()
            }

        }
        val signContent = view.findViewById<CollapsibleTextView>(R.id.user_content)
        signContent.setFullString(data)
        val signTime = view.findViewById<TextView>(R.id.daysign_time)
        // Formats the timestamp as year.month.day / hour:minute:second.
        signTime.text = TimeFormatter.formatTime(data.time, "yyyy.MM.dd / HH:mm:ss")
        val signCount = view.findViewById<TextView>(R.id.say_goods_count)
        signCount.text = data.voteCount.toString()
        // Both branches set the icon, so a recycled row never keeps the previous entry's like
        // state.
        if (!data.selfVote) {
            view.findViewById<LinearLayout>(R.id.say_goods_layout).findViewById<ImageView>(R.id.say_goods_icon).setImageResource(R.drawable.ic_daysign_uncheer)
        } else {
            view.findViewById<LinearLayout>(R.id.say_goods_layout).findViewById<ImageView>(R.id.say_goods_icon).setImageResource(R.drawable.ic_daysign_cheer)
        }
        //点赞事件
        clickLikeView(view, data)

    }


}

/*
 * Binds the rows of a load-more list of group-buy orders. It fills a header title from the hosting
 * activity, styles each item by its assembleStatus, and writes an hour/minute/second countdown.
 * The two buttons forward the order and its data index to constructor callbacks. A whole-row click
 * opens the order's URL and logs a tracking event. The header occupies adapter position 0, so data
 * index and adapter position differ by one throughout.
 */
package com.zenletia.galtabex.assembleOrder.ui

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.common.setTextColorRes
import com.zenletia.galtabex.R
import com.zenletia.galtabex.assembleOrder.bean.AssembleOrder
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.util.PriceFormatter
import com.zenletia.galtabex.webview.WebViewActivity

/**
 * rightClick and leftClick receive the order and its index in the data list, not its adapter
 * position.
 */
class AssembleOrderAdapter(val fragment: AssembleOrderListFragment, val rightClick: (AssembleOrder, Int) -> Unit, val leftClick: (AssembleOrder, Int) -> Unit) :
        AbsLoadMoreAdapter<AssembleOrder, String, String>(fragment.getRecyclerView(), R.layout.fragment_assemble_item_layout, fragment.viewModel,{ fragment.loadMoreCallBack()}) {
    /**
     * 需要进行倒计时的位置,计数初始为1是因为还没填赋值头
     */
    private val countDownSet = HashSet<Int>()
    // Holds the orderId strings that have already triggered a list reload. Because HashSet.add
    // returns false for a duplicate, each id can trigger at most one reload.
    private val reloadedOrderIds = HashSet<String>()
    // Clears and refills the same set instance on every call, so a reference kept from an earlier
    // call changes too. For example, data [A needs countdown, B not, C needs] yields {1, 3}.
    fun getCountDownSet():HashSet<Int>{
        countDownSet.clear()
        var index = 0
        for (data in getRvDatas()){
            if (data.isGoodsNeedCountDown()){
                // Adds 1 to turn the data index into an adapter position past the header.
                countDownSet.add(index+1)
            }
            index++
        }
        return countDownSet
    }

    override fun onBindHeaderEvent(headerHolder: CacheViewHolder, view: View, data: String, position: Int) {
        super.onBindHeaderEvent(headerHolder, view, data, position)
        // Falls back to an empty title when the fragment's activity is not an
        // AssembleOrderListActivity.
        view.findViewById<TextView>(R.id.page_header_title_tv).text = (fragment.activity as? AssembleOrderListActivity)?.getTitleStr() ?: ""
        view.setBackgroundResource(R.drawable.img_navigationbar_bg)
    }

    override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: AssembleOrder, position: Int) {
        // 布局样式
        bindStatusViews(data, view)
        // 赋值倒计时
        bindCountDown(data,view)
        view.findViewById<TextView>(R.id.assemble_item_right_tv).setFilterClickListener {
            // Converts the adapter position to a data index; position 3 becomes index 2.
            rightClick.invoke(data, position - 1)
        }
        view.findViewById<TextView>(R.id.assemble_item_left_tv).setFilterClickListener {
            leftClick.invoke(data, position - 1)
        }
        //整个item点击
        view.setFilterClickListener {
            // A null assembleUrl is passed as an empty string.
            WebViewActivity.startWithShare(view.context,data.assembleUrl.orEmpty())
            reportGroupBuyCardClick(view.context ,data)
        }
    }

    private fun bindStatusViews(data: AssembleOrder, view: View) {
        // Status 3 selects the success layout, the invite button text and the orange status
        // colour.
        val isSuccess = data.assembleStatus == 3
        //根据拼团状态来显示视图
        view.findViewById<TextView>(R.id.assemble_item_left_tv).setViewVisibleOrGone(!isSuccess)
        view.findViewById<LinearLayout>(R.id.assemble_success_desc_ll).setViewVisibleOrGone(isSuccess)
        view.findViewById<TextView>(R.id.tv_assemble_orderid).setViewVisibleOrGone(!isSuccess)
        view.findViewById<TextView>(R.id.tv_assemble_name).text = data.assembleName
        view.findViewById<TextView>(R.id.order_item_price_tv).text = PriceFormatter.format(data.assemblePrice)
        view.findViewById<TextView>(R.id.order_item_status_tv).text = data.getReason(data.assembleStatus)
        if (isSuccess) {
            view.findViewById<TextView>(R.id.assemble_item_right_tv).text = "邀请好友"
            view.findViewById<TextView>(R.id.order_item_status_tv).setTextColorRes(R.color.orange1)
            view.findViewById<TextView>(R.id.assemble_item_right_tv).setBackgroundResource(R.drawable.rectangle_ffdd00_30)
        } else {
            view.findViewById<TextView>(R.id.assemble_item_right_tv).text = "拼团详情"
            view.findViewById<TextView>(R.id.order_item_status_tv).setTextColorRes(R.color.light_gray_a8a8a8)
            view.findViewById<TextView>(R.id.assemble_item_right_tv).setBackgroundResource(R.drawable.rectangle_ffffff_30)
        }
        //当status为4的时候,显示left_tv和order_id,否则显示退款原因
        if (data.assembleStatus == 4) {
            // This runs after the isSuccess visibility above and overrides it, so the left button
            // ends up visible only for status 4.
            view.findViewById<TextView>(R.id.assemble_item_left_tv).setViewVisibleOrGone(true)
            view.findViewById<TextView>(R.id.tv_assemble_orderid).text = "订单号：${data.orderId}"
        } else {
            view.findViewById<TextView>(R.id.assemble_item_left_tv).setViewVisibleOrGone(false)
            // A null refundReason falls back to the status text. For example, status 5 with no
            // reason shows the status-5 text after the refund-reason label.
            view.findViewById<TextView>(R.id.tv_assemble_orderid).text = "退款原因：${data.refundReason ?: getStatusReason(data.assembleStatus)}"
        }
        view.findViewById<TextView>(R.id.assemble_success_desc_tv).setSpannableText {
            append("还差")
            // A null assembleDiffNum leaves the red part empty.
            appendColor(view.context.getColorCompat(R.color.red), data.assembleDiffNum ?: "")
            append("人拼团成功")
        }
    }

    // Only statuses 5 and 6 have text; any other status gives an empty string.
    private fun getStatusReason(status:Int) =
            when (status) {
                5 ->  "拼团失败,待退款"
                6 ->  "拼团失败,已退款成功"
                else -> ""
            }

    /**
     * 赋值倒计时
     */
    private fun bindCountDown(data: AssembleOrder,view: View) {
        // Indexing parts 0 to 2 and the toInt calls below require the formatted duration to have
        // at least three numeric colon-separated fields; otherwise they throw.
        val list = TimeFormatter.formatDuration(data.endTime).split(":")
        view.findViewById<TextView>(R.id.assemble_hour_tv).text = list[0]
        view.findViewById<TextView>(R.id.assemble_min_tv).text = list[1]
        view.findViewById<TextView>(R.id.assemble_second_tv).text = list[2]
        // When a status-3 order's countdown reaches zero, the whole list is reloaded once for that
        // order to pick up the new state.
        if (list[0].toInt() == 0 && list[1].toInt() == 0 && list[2].toInt() == 0 && data.assembleStatus == 3
                && reloadedOrderIds.add(data.orderId.toString())){
            // add is evaluated last, so an id is recorded only when all three fields are zero and
            // the status is 3. A null orderId becomes the string "null", so all null ids share one
            // reload.
            fragment.initLoadMore()
        }
    }

    private fun reportGroupBuyCardClick(context : Context , data: AssembleOrder) {
        // Unlike the safe cast for the header title, this cast throws if the row's context is not
        // an AssembleOrderListActivity. A null orderId is sent as an empty string; the other
        // values go through toString.
        EventTracker.trackEvent((context as AssembleOrderListActivity).pageInfo(), AppEvent.groupBuyCardClick,mapOf(
            "orderid" to (data.orderId  ?: "") ,
            "courseid" to (data.courseId).toString(),
            "count" to (data.assembleActivityId).toString() ,
            "type" to data.assembleStatus.toString()
        ))
    }
}

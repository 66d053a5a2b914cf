/*
 * Binds a paginated list of orders: the header shows the host activity's title, each item shows
 * status, goods rows, a bold-formatted total and an optional payment-deadline tip, and the footer
 * loads history orders on click. Goods rows are recycled through one shared stack, so setGoodsItem
 * moves surplus child views into it and refills from it before inflating new ones. Bottom buttons
 * are dispatched by their label text to cancel, address or delivery, payment, upgrade or browse
 * flows. countDownSet tracks positions needing a countdown, and switchOrderStatus swaps a single
 * entry in place.
 */
package com.zenletia.galtabex.order.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.galtabex.library.base.adapter.CacheViewHolder
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.getViewByResourceId
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.R
import com.zenletia.galtabex.buildPageParams
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.account.express.ExpressManagerActivity
import com.zenletia.galtabex.common.TimeFormatter
import com.zenletia.galtabex.common.text.isBold
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.common.ui.TextViewWithFont
import com.zenletia.galtabex.order.bean.OrderItem
import com.zenletia.galtabex.order.bean.SwitchOrderStatus
import com.zenletia.galtabex.order.ui.MyOrderActivity
import com.zenletia.galtabex.order.ui.MyOrderFragment
import com.zenletia.galtabex.order.ui.OrderDetailActivity
import com.zenletia.galtabex.order.view.OrderButtonBuilder
import com.zenletia.galtabex.payment.PaymentActivity
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.PageNameRegistry
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.util.KCPriceUtils
import com.zenletia.galtabex.webview.WebViewActivity
import java.util.Stack

class MyOrderAdapter constructor(val fragment: MyOrderFragment) :
    AbsLoadMoreAdapter<OrderItem, String, String>(
        fragment.getRecyclerView(),
        R.layout.fragment_myorder_item_layout,
        fragment.viewModel,
        { fragment.loadMoreCallBack() }) {

    // Positions of items that need a countdown, stored as data index plus one; entries are added
    // in getCountDownSet and removed only when binding finds an unpaid order expired, so they
    // persist between calls.
    private val countDownSet = HashSet<Int>()

    override fun onBindHeaderEvent(headerHolder: CacheViewHolder, view: View, data: String, position: Int) {
        super.onBindHeaderEvent(headerHolder, view, data, position)
        view.findViewById<TextView>(R.id.page_header_title_tv).text = (fragment.activity as? MyOrderActivity)?.getTitleStr() ?: ""
        view.setBackgroundResource(R.drawable.img_navigationbar_bg)
    }

    fun getCountDownSet(): HashSet<Int> {
        // Adds to the existing set instead of rebuilding it; e.g. items [A(no countdown),
        // B(countdown)] add 2, and a stale entry stays until a bind removes it.
        getRvDatas().forEachIndexed { index, orderItem ->
            if (orderItem.isGoodsNeedCountDown) {
                countDownSet.add(index + 1)
            }
        }
        return countDownSet
    }

    override fun onBindItemEvent(itemHolder: CacheViewHolder, view: View, data: OrderItem, position: Int) {
        // An unpaid order whose closeTime is earlier than the server clock is cancelled on the
        // data object before anything is drawn, so the status text and buttons below already
        // reflect the cancellation.
        if (data.isNoPayStatus && ServerClock.getCurrentTimeMillis() > data.closeTime) {
            data.cancelOrder()
            countDownSet.remove(position)
        }
        val bottomLL = view.findViewById<LinearLayout>(R.id.ll_bottom)
        addBottomButton(data, bottomLL, position)

        view.findViewById<TextView>(R.id.order_item_status_tv).text = data.orderStatusStr
        view.findViewById<TextView>(R.id.order_item_status_tv).setTextColor(
            view.findViewById<TextView>(R.id.order_item_status_tv).context.getColorCompat(
                if (data.isOrderFinished) R.color.gray_6d else R.color.orange1
            )
        )
        // Passes the adapter-wide trashStack, so goods rows removed from one order item can be
        // reused by another.
        setGoodsItem(data, view.findViewById<LinearLayout>(R.id.order_item_goods_ll), trashStack, false)
        // Renders "共N件商品，tip ¥ amount" at size 13 with the count bold and the amount bold at 18;
        // e.g. goodsCount 3 gives a bold "3".
        view.findViewById<TextView>(R.id.order_item_goods_info_tv).setSpannableText {
            appendSizeInPixels(13, "共")
            appendSizeBold(13, "${data.goodsCount}")
            appendSizeInPixels(13, "件商品，${data.descTip}")
            appendSizeInPixels(13, " ¥ ")
            appendSizeBold(18, KCPriceUtils.formatPrice(data.payAmount.toDouble()))
        }
        view.findViewById<TextView>(R.id.order_item_goods_explain_tv).setViewVisibleOrGone(data.isGoodsNeedCountDown)
        if (data.isGoodsNeedCountDown) {
            // The view is visible whenever a countdown is needed, but text is shown only for
            // isNoPay; otherwise it is set empty.
            view.findViewById<TextView>(R.id.order_item_goods_explain_tv).text = if (data.isNoPay) {
                "请在" + TimeFormatter.formatElapsed(data.closeTime) + "内完成支付，超时订单将被自动取消"
            } else {
                ""
            }
        }
        view.setFilterClickListener {
            // The cast is unchecked, so this click requires the host activity to be a
            // MyOrderActivity or it throws.
            EventTracker.trackEvent((fragment.activity as MyOrderActivity).pageInfo(), AppEvent.orderDetailClick,
                TrackParams.buildParams(goodsIds = data.goodsIds, orderId = data.orderId))
            OrderDetailActivity.start(data.orderId, coldData = data.coldData)
        }

    }

    override fun onBindFooterEvent(footerHolder: CacheViewHolder, view: View, data: String, position: Int) {
        super.onBindFooterEvent(footerHolder, view, data, position)
        // The footer's complete label doubles as the trigger for loading history orders.
        view.findViewById<View>(R.id.default_footer_complete_tv).setFilterClickListener {
            fragment.loadHistoryOrderList()
        }
    }

    private fun addBottomButton(orderItem: OrderItem, ll_bottom: LinearLayout, position: Int) {
        // Buttons are matched by their visible label, so a label not listed here does nothing when
        // tapped.
        OrderButtonBuilder(orderItem, ll_bottom) { type: String ->
            when (type) {
                "取消订单" -> {
                    MyOrderFragment.cancelOrder(fragment.viewModel, orderItem, position)
                }
                "修改地址" -> {
                    // Both address labels open the same screen; which event is reported is decided
                    // by isEditAddress, not by the tapped label.
                    toExpressManagerActivity(orderItem)
                }
                "查看快递" -> {
                    toExpressManagerActivity(orderItem)
                }
                "立即支付" -> {
                    // Reports the click, opens payment, then records this activity's page name as
                    // referrer before tracking payClick.
                    fragment.onUmengEvent("Pay_Click", buildPageParams())
                    PaymentActivity.start(fragment.requireContext(), orderItem, true)
                    EventTracker.addReferrer(fragment.requireActivity(), PageNameRegistry.getPageName(
                        fragment.requireActivity()::class.java))
                    MyOrderFragment.trackOrderEvent(fragment.requireActivity(), orderItem, AppEvent.payClick)
                }

                "升级Plus" -> {
                    (fragment.activity as? PageInfoProvider)?.let {
                        // The tracking event is skipped when the host is not a PageInfoProvider,
                        // but the web page still opens.
                        EventTracker.trackEvent(it.pageInfo(), AppEvent.courseUpgradeClick, mapOf("orderid" to orderItem.orderId))
                    }
                    WebViewActivity.start(fragment.requireContext(), orderItem.plusUrl, needLogin = true)
                }
                "看看其他" -> {
                    fragment.gotoMain(orderItem)
                }
            }
        }.addBottomButton(false)
    }

    private fun toExpressManagerActivity(item: OrderItem) {
        // The Umeng event name and the tracker event are both chosen from isEditAddress, so they
        // always agree with each other.
        fragment.requireActivity().onUmengEvent(
            if (item.isEditAddress) "Edit_address_Click" else "Check_delivery_Click",
            buildPageParams())
        MyOrderFragment.trackOrderEvent(fragment.requireActivity(), item, if (item.isEditAddress) AppEvent.editAddressClick else AppEvent.checkDeliveryClick)
        ExpressManagerActivity.launch(fragment.requireActivity(),
            showParentList = true, orderId = item.orderId)
    }

    fun switchOrderStatus(item: SwitchOrderStatus?) {
        // A null wrapper or null data is ignored; position must be a valid index or removeAt
        // throws.
        if (item == null || item.data == null) return
        val position = item.position
        // Remove then insert at the same index keeps the list size unchanged, so only that row
        // needs notifying.
        getRvDatas().removeAt(position)
        getRvDatas().add(position, item.data)
        notifyItemChanged(position)
    }

    // One stack of spare goods-row views shared by every item binding in this adapter.
    private val trashStack: Stack<View> by lazy {
        Stack<View>()
    }

    companion object {
        /**
         * parentView must be non-null; the !! throws otherwise.
         */
        private fun createGoodItemView(parentView: ViewGroup?): View =
            parentView!!.context.getViewByResourceId(R.layout.fragment_myorder_goods_item_layout, parentView, false)

        /**
         * @param isDetail 是否显示价格
         */
        fun setGoodsItem(orderItem: OrderItem, parentView: ViewGroup,
                         trashStack: Stack<View>, isDetail: Boolean,
                         isShowIcon: Boolean = true) {
            // First makes the child count equal details.size, then fills children by index; e.g. 5
            // children and 2 details removes indices 4, 3, 2 into the stack, while 1 child and 3
            // details adds 2, popping before inflating.
            val goodsCount = orderItem.details.size
            if (parentView.childCount > goodsCount) {
                // 回收未用到的view
                for (ii in parentView.childCount - 1 downTo goodsCount) {
                    val view: View = parentView.getChildAt(ii)
                    parentView.removeView(view)
                    trashStack.push(view)

                }
            } else if (parentView.childCount < goodsCount) {
                // 填充Item，优先使用回收的view
                for (ii in parentView.childCount until goodsCount) {
                    parentView.addView(if (trashStack.empty()) createGoodItemView(parentView) else trashStack.pop())

                }
            }
            orderItem.details.forEachIndexed { index, detail ->
                var itemView: View = parentView.getChildAt(index)
                // A positive resource id draws an icon before the name, which gets a leading
                // space; otherwise plain text is set.
                if (detail.courseSourceResId > 0) {
                    itemView.findViewById<TextViewWithFont>(R.id.order_goods_item_course_tv)
                        .setTextWithIcon(" ${detail.goodsName}", detail.courseSourceResId)
                } else {
                    itemView.findViewById<TextViewWithFont>(R.id.order_goods_item_course_tv).text = detail.goodsName
                }
                itemView.findViewById<TextView>(R.id.order_goods_item_number_tv).text = "X${detail.sellCount}"
                // Price is written only for detail views; otherwise the price view is left as the
                // layout or an earlier binding set it.
                if (isDetail) {
                    itemView.findViewById<TextView>(R.id.tv_orderGoodsMoney).isBold()
                    itemView.findViewById<TextView>(R.id.tv_orderGoodsMoney).setSpannableText {
                        append(" ¥ ")
                        appendSizeInPixels(16, KCPriceUtils.formatCent2Yuan(detail.goodsPrice))
                    }
                }
                // Only inside OrderDetailActivity with icons hidden is a row enabled solely when
                // type is 0; elsewhere isEnabled is left untouched.
                if (!isShowIcon && parentView.context is OrderDetailActivity) {
                    itemView.isEnabled = detail.type == 0
                }
            }
        }
    }
}

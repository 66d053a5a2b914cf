/*
 * Renders an order confirmation page from the view model's orderInfo LiveData, covering the
 * delivery address and time, the goods list, the coupon row, the discount breakdown and the
 * bundled tying courses. delayInit asks the view model to reload order extras and then attaches
 * the observer, so each new OrderInfo rebuilds the page through updateInfo. Adding or removing a
 * tying course builds a new goods list and calls refreshOrder, whose result comes back through the
 * same observer. The delivery-time bottom sheet is built on first use, reused after that, and
 * dismissed in onDestroyView.
 */
package com.zenletia.galtabex.lesson.order

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.galtabex.library.base.adapter.SimpleRecyclerViewAdapter
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewGone
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.setViewVisibleOrGone
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.ui.AbsFragment
import com.galtabex.library.base.ui.fragment.FragmentViewModels
import com.zenletia.common.isNullOrEmpty
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.buildTitleParams
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.adress.manager.GoodsAddressManagerActivity
import com.zenletia.galtabex.common.text.setSpannableText
import com.zenletia.galtabex.coupon.ChooseCouponActivity
import com.zenletia.galtabex.course.ui.TyingItemAdapter
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.util.KCPriceUtils
import kotlinx.android.synthetic.main.dialog_delay_time.view.*
import kotlinx.android.synthetic.main.frag_buy_lesson.*
import kotlinx.android.synthetic.main.frag_buy_lesson_detail_discount_item.view.*
import kotlinx.android.synthetic.main.item_delay_express.view.*
import kotlinx.android.synthetic.main.item_goods.view.*

class OrderLessonFragment : AbsFragment<OrderLessonViewModel>() {
    // Stays null until the delivery-time sheet is first opened; showDelayDialog treats a non-null
    // value as a sign that the sheet's content is already built.
    private var delayAdapter: DelayAdapter? = null
    // Lazy, so rv_course is looked up only on first access, after the layout exists.
    val adapter: GoodsAdapter by lazy {
        GoodsAdapter(rv_course, requireActivity())
    }
    // One sheet is shared by all openings; its content view is set only once, in showDelayDialog.
    private val expressDialog by lazy {
        BottomSheetDialog(requireActivity())
    }

    override fun onDestroyView() {
        // Closes the sheet before the view goes away, so it does not outlive the fragment's view.
        dismissDelayDialog()
        super.onDestroyView()
    }

    private fun dismissDelayDialog() {
        if (expressDialog.isShowing) {
            expressDialog.dismiss()
        }
    }

    private fun initListeners() {
        rv_course.layoutManager = LinearLayoutManager(context)
        rv_course.adapter = adapter

        // Null emissions are skipped; every non-null OrderInfo redraws the whole page.
        viewModel.orderInfo.observe(this, Observer { info ->
            info?.apply {
                updateInfo(this)
            }
        })
        nsv_order.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            val express = viewModel.orderInfo.value?.express
            // The bottom address bar is shown only after scrolling past the address block and when
            // an address is filled in. For example, a 300px block and scrollY 320 give true if
            // express holds an address.
            viewModel.setVisibleAddressBottomValue(nsv_order.scrollY >= addressLayout.height && express != null && !express.isAddressEmpty())
        })
    }

    /**
     * 这里限制名字长度；以免遮挡住控制电话
     */
    private fun limitNameWidth() {
        // The listener removes itself on its first layout pass, so each call measures once;
        // updateInfo calls this again whenever express is present.
        tv_phone.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                v.removeOnLayoutChangeListener(this)
                //电话控件宽度（包含margin）
                val phoneAllWidth = v.width + ((v.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    marginStart + marginEnd
                } ?: 0)
                //可用空间宽度
                val availableSpaceWidth = ((v.parent as View).width - (v.parent as View).paddingStart - (v.parent as View).paddingEnd) - phoneAllWidth
                //名字控件的margin
                val nameRealWidth = (tv_name.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
                    marginStart + marginEnd
                } ?: 0
                //名字真实宽度超出可用空间
                if (tv_name.width + nameRealWidth > availableSpaceWidth) {
                    //限制名字最大宽度
                    tv_name.maxWidth = availableSpaceWidth - nameRealWidth
                }
            }

        })
    }

    private fun showDelayDialog() {
        if (delayAdapter == null) {
            // The list is captured on the first opening only; later openings reuse this adapter
            // and its data.
            val delayList = viewModel.orderInfo.value?.deliveryInfo?.delayInfos as MutableList<DelayInfo>
            val view = layoutInflater.inflate(R.layout.dialog_delay_time, null)
            // On a pick, the index is stored in viewModel.delayIndex, the label is shown and the
            // sheet is closed. The event type is "0" when the chosen delayTime is 0L, otherwise
            // "1".
            delayAdapter = DelayAdapter(view.rv_delay, requireActivity()) {
                viewModel.delayIndex = it
                tv_delayTime.text = delayList[it].label
                dismissDelayDialog()
                trackerOrderConfirmPage(AppEvent.deliveryTimeClick, if (delayList[it].delayTime == 0L) "0" else "1")
            }
            view.rv_delay.layoutManager = LinearLayoutManager(context)
            view.rv_delay.adapter = delayAdapter
            delayAdapter?.resetBindingDatas(delayList)
            expressDialog.setContentView(view)
            view.iv_delay_close.setOnClickListener {
                dismissDelayDialog()
            }
        }
        // dismiss does nothing unless the sheet is showing.
        dismissDelayDialog()
        expressDialog.show()
    }

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        // Runs before the observer is attached; LiveData passes its latest value to a new active
        // observer, so data already loaded is still drawn.
        viewModel.reloadOrderExtra()
        initListeners()
    }

    // Called for every observed OrderInfo, so each section must reset itself rather than append to
    // what an earlier call drew.
    fun updateInfo(orderInfo: OrderInfo) {
        updateAddressInfo(orderInfo)

        val goods = orderInfo.goods.goodsList
        adapter.resetBindingDatas(goods)
        tv_saleInfo.text = viewModel.getCouponStr(orderInfo.coupon)
        // The tips line is shown only when the coupon's tips text is non-empty.
        tv_saleTips.setViewVisibleOrGone(!TextUtils.isEmpty(orderInfo.coupon!!.tips))
        rl_sale.setOnClickListener {
            onUmengEvent("Coupon_Click", buildTitleParams())
            // "2" means there are no coupons, "0" means one is selected (index other than -1), and
            // "1" means coupons exist but none is picked.
            val couponType =
                if (orderInfo.coupon!!.couponList.isEmpty()) "2"
                else if (orderInfo.coupon!!.selectedIndex != -1) "0"
                else "1"
            trackerOrderConfirmPage(AppEvent.useCouponClick, couponType)
            // The click is tracked even with no coupons, but the chooser opens only when there is
            // at least one.
            if (orderInfo.coupon!!.couponList.isNullOrEmpty()) {
                return@setOnClickListener
            }
            // Each GoodsDetail is turned into text by GoodsDetailStringMapper and joined with
            // joinToString's default ", " separator.
            val productDetail = orderInfo.goods.goodsList!!.joinToString(transform = GoodsDetailStringMapper)
            ChooseCouponActivity.start(requireActivity(), orderInfo.coupon!!.couponList, productDetail, orderInfo.coupon!!.selectedIndex, 2)
        }

        val discountDetailLayout = discountDetailLayout
        if (orderInfo.discounts.isNullOrEmpty()) {
            discountDetailLayout.setViewGone()
            // With no discount rows the goods list gets the rounded white background itself,
            // matching GoodsAdapter hiding the last divider.
            rv_course.setBackgroundResource(R.drawable.rectangle_7dp_white)
        } else {
            val layoutInflater = this.layoutInflater
            // Clears rows from an earlier update so that repeated emissions do not duplicate them.
            discountDetailLayout.removeAllViews()
            (orderInfo.discounts ?: emptyList()).forEach {
                val itemLayout = layoutInflater.inflate(R.layout.frag_buy_lesson_detail_discount_item, discountDetailLayout, false)
                itemLayout.discountDetailName.text = it.name + "："
                // A null amount is shown as 0, formatted through KCPriceUtils.formatCent2Yuan.
                itemLayout.discountDetailAmount.text = "- ¥ " + KCPriceUtils.formatCent2Yuan(it.amount ?: 0)
                discountDetailLayout.addView(itemLayout)
            }
            discountDetailLayout.setViewVisible()
        }
        // When tyingList is null this whole section, including dashou_ll's visibility, is left as
        // it was.
        orderInfo.tyingList?.let {
            dashou_ll.setViewVisibleOrGone(!it.isNullOrEmpty())
            // Toggling an item removes every goods entry with that goodsId. On add, it appends a
            // count-1 entry with the tying ids, then refreshes the order with the earlier assemble
            // and invite ids plus the new list.
            val tyingAdapter = TyingItemAdapter(
                dashou_rv,
                (context as? PageInfoProvider)?.pageInfo(), action = { isAdd, item ->
                    viewModel.orderInfo.value?.apply {
                        //移除当前主商品所有搭售课程
                        val listWithoutTying = this.goods.goodsList!!.filterNot { it.goodsId == item.goodsId }.toMutableList()
                        //重新选择搭售商品，添加到list中
                        if (isAdd) {
                            // An added tying course always has count 1.
                            listWithoutTying.add(item.run { GoodsDetail(this.goodsId, 1, tyingGoodsId = this.tyingGoodsId, tyingId = this.tyingId) })
                        }
                        val orderExtra = viewModel.orderExtra
                        viewModel.refreshOrder(
                            ConfirmOrderExtra(
                                assembleActivityId = orderExtra?.assembleActivityId,
                                inviteUid = orderExtra?.inviteUid,
                                assembleOrderId = orderExtra?.assembleOrderId,
                                goodsDetails = listWithoutTying
                            )
                        )
                    }
                })
            // Lists with more than 3 items show only 3 until expanded. For example, 5 items show 3
            // plus the more link, while 3 items show all with no link. moreGoodsExpanded persists,
            // so later updates show everything.
            var isHideTying = it.size > 3 && !moreGoodsExpanded
            dashou_more_tv.setViewVisibleOrGone(isHideTying)

            // Expanding swaps in the full list and hides the link for good, because the flag stays
            // true.
            dashou_more_tv.setFilterClickListener { moreView ->
                moreGoodsExpanded = true
                EventTracker.trackEvent(pageInfo = (activity as? OrderLessonActivity)?.pageInfo(), event = AppEvent.moreTyingProductClick)
                tyingAdapter.resetBindingDatas(orderInfo.tyingList)
                moreView.setViewGone()
            }
            dashou_rv.run {
                layoutManager = LinearLayoutManager(context)
                // subList(0, 3) is a view over the first three items of the same list.
                tyingAdapter.resetBindingDatas(if (isHideTying) it.subList(0, 3) else it)
                adapter = tyingAdapter
            }
        }
    }

    private var moreGoodsExpanded = false
    /**
     * 订单填写页
     */
    private fun trackerOrderConfirmPage(event: AppEvent, type: String = "", payprice: String = "") {
        (activity as? OrderLessonActivity)?.pageInfo()?.let {
            EventTracker.trackEvent(pageInfo = it, event = event, map =
            TrackParams.buildParams(commodityId = viewModel.goodsId, type = type, payPrice = payprice))
        }
    }

    override fun createViewModel() = FragmentViewModels.createFragmentActivityViewModel(this, OrderLessonViewModel::class.java)
    override fun getContentId() = R.layout.frag_buy_lesson

    override fun showContentPage() {
        super.showContentPage()
        // The loading dialog is closed as soon as the content page appears.
        closeSelfDialog()
    }


    private fun updateAddressInfo(info: OrderInfo) {
        // Both the address row and the delivery-time row follow deliveryEnabled; when it is false,
        // nothing else here is updated.
        addressLayout.setViewVisibleOrGone(info.deliveryInfo!!.deliveryEnabled)
        rl_delay.setViewVisibleOrGone(info.deliveryInfo!!.deliveryEnabled)
        if (info.deliveryInfo!!.deliveryEnabled) {
            val express = info.express
            tv_name.text = viewModel.getName(express)
            tv_phone.text = viewModel.getPhone(express)
            express?.let {
                // Name width is limited only when an address exists, since otherwise there is
                // nothing to shorten.
                limitNameWidth()
                // The detail string comes first, then a space, then the region string. When the
                // detail is empty the line is cleared, even if a region exists.
                if (TextUtils.isEmpty(viewModel.getAddressDetailStr(express))) {
                    tv_address.text = ""
                } else {
                    tv_address.text = viewModel.getAddressDetailStr(express) + " " + viewModel.getAddressStr(express)
                }
            }
            addressLayout.setOnClickListener {
                trackerOrderConfirmPage(AppEvent.editReceiptInformationClick, if (viewModel.hasAddress()) "0" else "1")
                onUmengEvent("Edit_address_Click", buildTitleParams())
                // Passes the current express, which may be null, to the address manager with
                // request code 52653 and source 1.
                GoodsAddressManagerActivity.launchForResult(activity, express, requestCode = 52653, source = 1)
            }
            rl_delay.setOnClickListener {
                trackerOrderConfirmPage(AppEvent.editDeliveryTimeClick, if (viewModel.hasAddress()) "0" else "1")

                onUmengEvent("Delivery_time_Click", buildTitleParams())
                // The picker opens only when there are two or more delivery options; with one or
                // none the tap is only tracked.
                if ((info.deliveryInfo!!.delayInfos?.size ?: 0) > 1) {
                    showDelayDialog()
                }
            }
            tv_delayTime.text = viewModel.getDelayInfoStr()
            // With a single option the row cannot be changed, so the arrow is hidden and the text
            // drawn in the plain color.
            if (info.deliveryInfo!!.delayInfos?.size == 1) {
                tv_delayTime.setTextColor(resources.getColor(R.color.black_323232))
                iv_timeRight.setViewGone()
            }

        }
    }

    // Binds delivery-time labels; the row click hands its position back to showDelayDialog's
    // callback, which indexes the same list.
    class DelayAdapter(recyclerView: RecyclerView, val context: Context, private val onItemClick: (Int) -> Unit) : SimpleRecyclerViewAdapter<DelayInfo>(recyclerView, R.layout.item_delay_express) {

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            getDefaultCacheViewHolder(holder).apply {
                val delay = getItem(position)
                itemView.tv_name.text = delay.label
                itemView.rl_delay_item.setOnClickListener {
                    // The position captured at bind time is the one reported on click.
                    onItemClick.invoke(position)
                }
            }
        }
    }

    override fun closeSelfDialog() {
        requireActivity().dismissLoadingDialog()
    }

    override fun showSelfDialog() {
        requireActivity().showKCLoadingDialog(R.string.dialog_loading_message)
    }


    // Binds goods rows: name, count as "X" plus the count, and price.
    class GoodsAdapter(recyclerView: RecyclerView, val context: Context) : SimpleRecyclerViewAdapter<GoodsDetail>(recyclerView, R.layout.item_goods) {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            getDefaultCacheViewHolder(holder).apply {
                val goods = getItem(position)
                itemView.tv_courseName.text = goods.goodsName
                itemView.tv_courseCount.text = "X${goods.count}"
                itemView.tv_coursePrice.setSpannableText {
                    // A 12px "  ¥ " prefix, then the price formatted from goodsPrice.
                    appendSizeInPixels(12, "  ¥ ")
                    append(KCPriceUtils.formatCent2Yuan(goods.goodsPrice))
                }
                // 没有优惠明细时，最后一项不显示分隔线
                val discounts = (context as? OrderLessonActivity)?.viewModel?.orderInfo?.value?.discounts
                val isLast = position == getRvDatas().size - 1
                // The divider is hidden only on the last row when there are no discounts. For
                // example, with 3 rows and no discounts, rows 0 and 1 keep it and row 2 loses it.
                itemView.view.setViewVisibleOrGone((!discounts.isNullOrEmpty()) || !isLast)
            }
        }
    }
}

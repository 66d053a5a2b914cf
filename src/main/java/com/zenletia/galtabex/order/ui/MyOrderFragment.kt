/*
 * Drives a paged order list built on a pull-to-refresh and load-more base fragment, with view
 * model live data feeding the adapter. ListObserver handles each loaded page, choosing between the
 * error page, the empty page, replacing the list or adding to it. Cancel and refund results update
 * the affected order's status through the adapter, and a successful refund also records its goods
 * ids and shows a dialog. When the adapter reports countdown positions, a timer's ticks redraw
 * those rows while they are visible and the list is idle. The timer stops in onPause and restarts
 * in onResume if countdown positions remain.
 */
package com.zenletia.galtabex.order.ui

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galtabex.library.base.color.dismissLoadingDialog
import com.galtabex.library.base.color.getColorCompat
import com.galtabex.library.base.color.setFilterClickListener
import com.galtabex.library.base.color.setViewVisible
import com.galtabex.library.base.color.showKCLoadingDialog
import com.galtabex.library.base.kc.loadmore.ui.AbsLoadMoreAdapter
import com.galtabex.library.base.kc.loadmore.ui.AbsPullLoadMoreFragment
import com.galtabex.library.base.kc.showError
import com.galtabex.library.base.kc.showSuccess
import com.galtabex.library.base.ui.fragment.createFragmentActivityViewModel
import com.zenletia.common.handler.AppUtils
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.common.onUmengEvent
import com.zenletia.galtabex.ActivityHolder
import com.zenletia.galtabex.R
import com.zenletia.galtabex.buildPageParams
import com.zenletia.galtabex.order.bean.OrderItem
import com.zenletia.galtabex.order.ui.adapter.MyOrderAdapter
import com.zenletia.galtabex.order.vm.MyOrderViewModel
import com.zenletia.galtabex.tracker.EventTracker
import com.zenletia.galtabex.tracker.PageInfoProvider
import com.zenletia.galtabex.tracker.config.AppEvent
import com.zenletia.galtabex.tracker.config.TrackParams
import com.zenletia.galtabex.util.AppPrefs

class MyOrderFragment : AbsPullLoadMoreFragment<OrderItem, String, String, MyOrderViewModel>() {
    /**
     * Set by the scroll listener and read on each timer tick, so countdown rows are not redrawn
     * while the list is being dragged or is settling.
     */
    private var scrollIdle: Boolean = true

    override fun delayInit(savedInstanceState: Bundle?) {
        super.delayInit(savedInstanceState)
        with(viewModel) {
            orderListLiveData.observe(this@MyOrderFragment, ListObserver())

            // A successful cancel passes the result to the adapter so the stored row changes
            // status; a failed or null result shows its message, or an empty string when there is
            // none.
            userCancelResultLiveData.observe(this@MyOrderFragment, Observer {
                if (it?.isOrderSwitchSuccess == true) {
                    requireActivity().showSuccess(it.msg)

                    //更新列表存储的数据
                    getRecyclerAdapter().switchOrderStatus(it)
                } else requireActivity().showError(it?.msg ?: "")
            })

            // A successful refund records every goods id in the result details in AppPrefs before
            // the dialog and row update; null data or details skip the recording but not the rest.
            userRefundResultLiveData.observe(this@MyOrderFragment, Observer {
                if (it?.isOrderSwitchSuccess == true) {
                    it.data?.details?.forEach { protocol ->
                        AppPrefs.onGoodsRefunded(protocol.goodsId)
                    }
                    ReturnSuccessDialogUtils().showReturnSuccessDialog()
                    getRecyclerAdapter().switchOrderStatus(it)
                } else requireActivity().showError(it?.msg ?: "")
            })
        }
    }

    /**
     * Resetting the completed-page counter to 0 before requesting page 1 lets loadHistoryOrderList
     * start again from the first completed page after a refresh.
     */
    override fun initLoadMore() {
        viewModel.loadCompletedPageNumber = 0
        viewModel.loadOrderListByPageNumber(1)
    }

    /**
     * Runs only when the view model supports loading more completed orders, and asks for the page
     * after the last loaded one: a counter of 2 requests page 3.
     */
    fun loadHistoryOrderList() {
        if (viewModel.isSupportCompletedLoadMore) {
            val pageNumber = viewModel.loadCompletedPageNumber + 1
            viewModel.loadOrderListByPageNumber(pageNumber)
            // The adapter is told to redraw right after the request call, separately from the list
            // update that ListObserver makes when the page arrives.
            getRecyclerAdapter().notifyDataSetChanged()
        }
    }

    override fun loadMoreCallBack() {
        viewModel.loadOrderListByPageNumber(viewModel.nextPageNumber)
    }

    /**
     * The countdown timer runs only while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        viewModel.stopCountDownTimer()
    }

    override fun onResume() {
        super.onResume()

        // The timer restarts only when the adapter still holds at least one countdown position.
        val countDownSet =
            getRecyclerAdapter().getCountDownSet()
        if (countDownSet.size > 0) {
            viewModel.startCountDownTimer()
        }
    }

    override fun pullRefreshCallBack() {
        initLoadMore()
    }

    /**
     * Replaces the base empty view with an order-specific message and image, then reuses the error
     * button with its text cleared. Its click casts the host to MyOrderActivity for tracking,
     * opens the mall tab in the main screen and finishes this activity.
     */
    override fun showListEmptyView() {
        super.showListEmptyView()

        showEmptyPage(arrayListOf("没有订单的日子心里空落落的"), R.drawable.img_offlinedownload_nocourse)
        rootViewGroup.findViewById<NestedScrollView>(R.id.bank_error_view)
            ?.apply { setBackgroundColor(context.getColorCompat(R.color.gray_f8)) }
        rootViewGroup.findViewById<TextView>(R.id.bank_error_btn)?.apply {
            text = ""
            setViewVisible(this)
            setFilterClickListener {
                EventTracker.trackEvent(
                    (activity as MyOrderActivity).pageInfo(),
                    AppEvent.orderClick
                )
                AppUtils.showMainTab(activity, R.id.mallTab)
                requireActivity().finish()
            }
        }
    }

    override fun showSelfDialog() {
        requireActivity().showKCLoadingDialog(R.string.dialog_loading_message)
    }

    override fun getDefaultFooterData(): String = ""

    override fun getDefaultHeaderData(): String = ""

    override fun getDefaultHeaderLayoutId(): Int = -1

    override fun createViewModel(): MyOrderViewModel =
        createFragmentActivityViewModel(MyOrderViewModel::class.java)

    /**
     * The cast holds because createRecyclerAdapter returns a MyOrderAdapter.
     */
    override fun getRecyclerAdapter(): MyOrderAdapter = super.getRecyclerAdapter() as MyOrderAdapter

    override fun createRecyclerAdapter(): AbsLoadMoreAdapter<OrderItem, String, String> = MyOrderAdapter(this)

    /**
     * Tracks the click and opens the mall tab; unlike the empty-page button it leaves the current
     * activity open.
     */
    fun gotoMain(orderItem: OrderItem) {
        trackOrderEvent(requireActivity(), orderItem, AppEvent.seeMoreClick)
        requireActivity().onUmengEvent("See_more_Click", buildPageParams())
        AppUtils.showMainTab(activity, R.id.mallTab)
    }

    companion object {

        /**
         * Nothing happens when there is no current activity or it has no network connection;
         * otherwise the click is tracked and the cancel request is made, with its outcome arriving
         * through userCancelResultLiveData.
         */
        fun cancelOrder(viewModel: MyOrderViewModel, orderItem: OrderItem, refuseType: Int = 0) {
            ActivityHolder.currentActivity()?.takeIf {
                NetworkUtils.isNetworkConnected(it)
            }?.let { activity ->
                trackOrderEvent(activity, orderItem, AppEvent.cancelOrderClick)
                activity.onUmengEvent("Cancel_order_Click", buildPageParams())
                viewModel.userCancelOrder(orderItem.orderId, refuseType)
            }
        }

        fun trackOrderEvent(activity: Activity, orderItem: OrderItem, event: AppEvent) {
            (activity as? PageInfoProvider)?.pageInfo()?.let {
                EventTracker.trackEvent(
                    it, event, TrackParams.buildParams(
                        classId = orderItem.goodsIds, orderId = orderItem.orderId
                    )
                )
            }
        }
    }

    /**
     * Called from ListObserver whenever a first page is bound, so that scroll state reaches
     * scrollIdle.
     */
    private fun addOnScrollListener() {
        getRecyclerView().addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var scrollDistance: Int = 0

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Only SCROLL_STATE_IDLE sets true; dragging and settling both set false.
                scrollIdle = newState == RecyclerView.SCROLL_STATE_IDLE
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                scrollDistance += dy
            }
        })
    }


    inner class ListObserver : Observer<ArrayList<OrderItem>?> {
        override fun onChanged(list: ArrayList<OrderItem>?) {
            // The loading dialog is dismissed before any branch, so it closes on errors and on
            // empty lists too.
            requireActivity().dismissLoadingDialog()

            if (list == null) {
                showErrorPage()
                return
            }

            // An empty list shows the empty view only on the first page; an empty later page goes
            // on to setBindingDatas.
            if (list.isEmpty() && viewModel.isFirstPage()) {
                showListEmptyView()
                return
            }

            requireActivity().onUmengEvent("My_order_View", buildPageParams().also {
                it["Source_page_name"] = ""
            })

            // A first page replaces the adapter's data, while any later page goes through
            // setBindingDatas.
            if (viewModel.isFirstPage()) {
                addOnScrollListener()
                getRecyclerAdapter().resetBindingDatas(list)
            } else {
                getRecyclerAdapter().setBindingDatas(list)
            }

            // Read after binding so the countdown positions match the list just set.
            val countDownSet = getRecyclerAdapter().getCountDownSet()

            if (countDownSet.size > 0) {
                //启动定时任务
                val timerLiveData = viewModel.countDownTimerLiveData
                timerLiveData.observe(
                    this@MyOrderFragment,
                    VisibleItemRefresher(countDownSet)
                )
                viewModel.startCountDownTimer()
            }
        }


        // On each timer tick, refreshes the visible countdown items while the list is not scrolling.
        inner class VisibleItemRefresher(private val set: HashSet<Int>) : Observer<Long> {
            /**
             * Scans only the visible range and redraws positions that are in the countdown set:
             * with items 3 to 7 visible and a set of {4, 9}, only item 4 is redrawn, and only if
             * the list is idle.
             */
            override fun onChanged(tick: Long?) {
                (getRecyclerView().layoutManager as LinearLayoutManager).apply {
                    for (i in findFirstVisibleItemPosition()..findLastVisibleItemPosition()) {
                        if (set.contains(i) && scrollIdle) {
                            getRecyclerAdapter().notifyItemChanged(i)
                        }
                    }
                }
            }
        }
    }
}

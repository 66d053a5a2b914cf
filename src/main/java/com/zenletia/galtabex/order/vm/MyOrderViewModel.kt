/*
 * Drives a paged order list, order detail, cancel and refund requests, and a one-second clock tick
 * for countdowns. Each action writes a params LiveData, and the transform helpers turn that into a
 * repository call whose result or page state reaches pageLiveData. The list keeps an offset,
 * loadCompletedPageNumber, so that paging can continue into a history endpoint. Page numbers stay
 * continuous across that switch, and the offset is set only by list results and reset by
 * showNeedAddress.
 */
package com.zenletia.galtabex.order.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.color.transformMultipleParamAndSplitLiveData
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.kc.loadmore.entity.Page
import com.galtabex.library.base.kc.loadmore.vm.LoadMoreViewModel
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.common.PageRequestParams
import com.zenletia.galtabex.order.repository.MyOrderRepository

/**
 * 订单列表，订单详情
 */
class MyOrderViewModel : LoadMoreViewModel() {

    // 仓库
    private val repository by lazy {
        MyOrderRepository(viewModelScope)
    }

    private val pageRequestParamsLiveData by lazy { MutableLiveData<PageRequestParams>() }

    /**
     * Every new PageRequestParams value triggers repository.loadOrderList, with loading and error
     * state routed through pageLiveData.
     */
    private val myOrderListEntityLiveData = transformSingleParamAndSplitLiveData(pageRequestParamsLiveData, pageLiveData) { params ->
        repository.loadOrderList(params)
    }

    private val defaultFooterStr by lazy {
        KcApplicationDelegate.instance.getString(R.string.default_footer_load_more_completed)
    }

    /**
     * 是否支持往前完全加载
     */
    var isSupportCompletedLoadMore = false

    /**
     * 当前加载完成的pageNumber
     */
    var loadCompletedPageNumber = 0

    private var loadCompletedPage: Page? = null

    /**
     * The body runs only while orderListLiveData is observed, so the paging state below updates
     * only then.
     */
    val orderListLiveData = Transformations.map(myOrderListEntityLiveData) {
        it?.let {
            loadCompletedPage = null
            // The reported page number adds the old offset, so the sequence keeps counting. With
            // an offset of 3, history page 1 reports as 4.
            onRequestSuccess(it.page, loadCompletedPageNumber + it.page.pageNum)

            /**
             * 是否支持 加载完整的历史订单
             */
            var footerCompletedStr = defaultFooterStr
            // When the result offers history, its page number becomes the new offset. The next
            // requests go to historyUrl, and its historyContent replaces the default footer text.
            if (it.hasLoadHistoryOrder()) {
                isSupportCompletedLoadMore = true
                historyUrl = it.historyUrl ?: "api/mcore/order/r/getOrderList"

                loadCompletedPageNumber = it.page.pageNum
                loadCompletedPage = it.page
                footerCompletedStr = it.historyContent ?: footerCompletedStr
            } else {
                // 流式支持情况下，当前页是没有数据的，或者不支持完全加载时, 认为已经完全加载了
                if (it.list.isNullOrEmpty()) {
                    // In the non-history branch, only an empty page ends loading. A non-empty page
                    // keeps the normal load-more flow.
                    setLoadCompleted()
                }
                isSupportCompletedLoadMore = false
            }
            setFooterCompletedStr(footerCompletedStr)
        }
        it?.list
    }

    val countDownTimerLiveData by lazy { MutableLiveData<Long>() }

    // 每秒刷新一次
    private val countDownTimerRunnable: Runnable by lazy {
        Runnable {
            countDownTimerLiveData.value = ServerClock.getCurrentTimeMillis()
            // Reposts itself after 1000 ms, so it keeps ticking until stopCountDownTimer removes
            // it.
            handler.postDelayed(countDownTimerRunnable,1000)
        }
    }

    private val userCancelParamsLiveData by lazy { MutableLiveData<MutableMap<String, String>>() }
    val userCancelResultLiveData = transformMultipleParamAndSplitLiveData(userCancelParamsLiveData, pageLiveData, {
        repository.userCancelOrder(it)
    })

    private val userRefundParamsLiveData by lazy { MutableLiveData<MutableMap<String, String>>() }
    val userRefundResultLiveData = transformMultipleParamAndSplitLiveData(userRefundParamsLiveData, pageLiveData, {
        repository.userRefundMoney(it)
    })

    private val orderDetailParamsLiveData = MutableLiveData<OrderDetailRequestParams>()
    val orderDetailLiveData = transformSingleParamAndSplitLiveData(orderDetailParamsLiveData, pageLiveData) {
        repository.getOrderDetailById(it)
    }

    /**
     * 开启定时任务
     */
    fun startCountDownTimer() {
        // Removing any pending tick first keeps a second start from running two chains at once.
        stopCountDownTimer()
        handler.post(countDownTimerRunnable)
    }

    /**
     * 终止定时任务
     */
    fun stopCountDownTimer() {
        handler.removeCallbacks(countDownTimerRunnable)
    }

    private var historyUrl = "api/mcore/order/r/getOrderList"

    private var showNeedAddress = false

    fun showNeedAddress(show: Boolean) {
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        // Clearing the offset sends this page-1 reload to the default URL rather than historyUrl.
        loadCompletedPageNumber = 0
        showNeedAddress = show
        loadOrderListByPageNumber(1)
    }

    fun loadOrderListByPageNumber(pageNumber: Int) {
        // Marks the saved history-boundary page as having a next page with the requested number.
        // It is cleared on the next list result.
        loadCompletedPage?.apply {
            setHasNext(true)
            nextPage = pageNumber
        }
        // Converts the global page number to an endpoint-relative one. For example, pageNumber 4
        // with an offset of 3 requests page 1.
        val params = PageRequestParams(pageNumber - loadCompletedPageNumber, pageSize)
        params.url =  if (loadCompletedPageNumber > 0) historyUrl else "api/mcore/order/r/getOrderList"
        params.paramsWriter = {

            it.put("showAddress", if(showNeedAddress) "1" else "0")
        }
        pageRequestParamsLiveData.value = params
    }

    // 关闭
    fun userCancelOrder(orderId: String, position: Int) {
        pageLiveData.value = PageLiveData.OPEN_DIALOG
        // Opens the loading dialog before the cancel request starts.
        userCancelParamsLiveData.value = repository.createParamsMap(orderId, position)
    }

    fun getOrderDetailById(orderId: String) {
        // coldData comes from the intent's "data" extra and is null when there is no intent or no
        // extra.
        orderDetailParamsLiveData.value = OrderDetailRequestParams(orderId, intent?.getStringExtra("data"))
    }


    class OrderDetailRequestParams(val orderId: String?, val coldData: String? = null) {
        fun toRequestMap(): HashMap<String, String> {
            val map = HashMap<String, String>()
            // An empty or null orderId is left out of the map, and coldData is added only when it
            // is non-null.
            if (!orderId.isNullOrEmpty()) {
                map["orderId"] = orderId
            }
            coldData?.let {
                map["coldData"] = coldData
            }
            return map
        }
    }

}

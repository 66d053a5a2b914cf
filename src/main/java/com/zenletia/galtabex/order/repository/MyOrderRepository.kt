/*
 * Wraps the order network calls (refund, cancel, one page of the list, one order's detail) so that
 * each returns a LiveData that is filled in later, when the request finishes. Refund and cancel
 * read a string map built by createParamsMap, which carries the order id and the row position. On
 * success, that position is copied onto the returned SwitchOrderStatus so the caller can tell
 * which row changed. List loading runs as a coroutine in the scope passed in, while the other
 * calls use a callback-based request helper. Every call creates a new LiveData, so observers must
 * attach to the instance that call returns.
 */
package com.zenletia.galtabex.order.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.PageRequestParams
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.order.bean.MyOrderListEntity
import com.zenletia.galtabex.order.bean.OrderItem
import com.zenletia.galtabex.order.bean.SwitchOrderStatus
import com.zenletia.galtabex.order.vm.MyOrderViewModel.OrderDetailRequestParams
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * viewModelScope bounds loadOrderList's coroutine, so cancelling that scope stops a pending list
 * request.
 */
class MyOrderRepository(private val viewModelScope: CoroutineScope) {
    /**
     * These keys are shared by createParamsMap and the two readers below; renaming one side alone
     * makes the lookups fall back to their defaults.
     */
    private val positionKey = "position"
    private val orderIdKey = "orderId"

    private fun getOrderIdFromParamsMap(params: Map<String, String>): String =
        params[orderIdKey] ?: ""

    /**
     * A missing key gives 0, and "3" gives 3; a value that is present but not an integer makes
     * toInt throw NumberFormatException.
     */
    private fun getPositionFromParamsMap(params: Map<String, String>): Int =
        params[positionKey]?.toInt() ?: 0

    /**
     * Builds the map consumed by userRefundMoney and userCancelOrder. For example, ("A1", 2) gives
     * {orderId=A1, position=2}, with the position stored as text and parsed back on success.
     */
    fun createParamsMap(orderId: String, position: Int) = hashMapOf<String, String>().apply {
        this[orderIdKey] = orderId
        this[positionKey] = position.toString()
    }

    /**
     * 退款
     */
    fun userRefundMoney(params: Map<String, String>): MutableLiveData<DataWrap<SwitchOrderStatus>> {
        val liveData = MutableLiveData<DataWrap<SwitchOrderStatus>>()
        val observable = RequestHelper.getCommonRequest()
            .refundOrder(getOrderIdFromParamsMap(params), "")
        // postValue may be called from any thread, so the result reaches the LiveData whichever
        // thread runs the callback.
        BaseRequestHelper.sendRequestWithListener(
            observable,
            object : ResultCallback<SwitchOrderStatus> {
                override fun onSuccess(data: SwitchOrderStatus?) {
                    // When data is null, the safe call skips setting the position and
                    // DataWrap.wrap receives null.
                    data?.position = getPositionFromParamsMap(params)
                    liveData.postValue(DataWrap.wrap(data))
                }

                override fun onFail(code: Int, msg: String?) {
                    // The error code and message are dropped, so observers only learn that the
                    // call failed.
                    liveData.postValue(DataWrap.error())
                }
            }
        )
        return liveData
    }

    fun userCancelOrder(params: Map<String, String>): MutableLiveData<DataWrap<SwitchOrderStatus>> {
        val liveData = MutableLiveData<DataWrap<SwitchOrderStatus>>()
        val observable = RequestHelper.getCommonRequest()
            .cancelOrder(getOrderIdFromParamsMap(params))
        BaseRequestHelper.sendRequestWithListener(
            observable,
            object : ResultCallback<SwitchOrderStatus> {
                override fun onSuccess(data: SwitchOrderStatus?) {
                    data?.position = getPositionFromParamsMap(params)
                    liveData.postValue(DataWrap.wrap(data))
                }

                override fun onFail(code: Int, msg: String?) {
                    // Failure is handled as in userRefundMoney, but routed through a helper that
                    // is local to the anonymous callback.
                    postFailure()
                }

                private fun postFailure() {
                    liveData.postValue(DataWrap.error())
                }
            }
        )
        return liveData
    }

    fun loadOrderList(pageRequestParams: PageRequestParams): LiveData<DataWrap<MyOrderListEntity>> {
        val liveData: MutableLiveData<DataWrap<MyOrderListEntity>> = MutableLiveData()
        viewModelScope.launch {
            try {
                val orderListEntity: MyOrderListEntity? =
                    RequestHelper.sendCoroutineRequestReturnData(
                        this,
                        RequestHelper.getCoroutineRequest().requestByUrl(
                            pageRequestParams.url,
                            pageRequestParams.params
                        )
                    )

                // Tags each item by the endpoint that produced it: items from the getOrderList URL
                // get "0", and items from any other URL get "1".
                orderListEntity?.list?.forEach {
                    if (pageRequestParams.url == "api/mcore/order/r/getOrderList") {
                        it.coldData = "0"
                    } else {
                        it.coldData = "1"
                    }
                }
                // If the response is null, no value is emitted at all. Otherwise the requested
                // page number is stored on the entity, so observers know which page this result
                // is.
                orderListEntity?.apply {
                    currentPageNumber = pageRequestParams.pageNum
                    liveData.value = DataWrap.success(this)
                }
            } catch (e: Exception) {
                // Any exception thrown by the request helper or by the tagging above ends as
                // DataWrap.failure().
                liveData.postValue(DataWrap.failure())
            }
        }
        return liveData
    }

    fun getOrderDetailById(params: OrderDetailRequestParams): LiveData<DataWrap<OrderItem>> {
        val orderLiveData = MutableLiveData<DataWrap<OrderItem>>()
        val observable = RequestHelper.getCommonRequest().getOrderDetail(params.toRequestMap())
        BaseRequestHelper.sendRequestWithListener(
            observable,
            object : ResultCallback<OrderItem> {
                override fun onSuccess(data: OrderItem?) {
                    // A successful call with no body becomes DataWrap.empty(), which keeps "no
                    // order" apart from a failed request.
                    val wrapDetail =
                        if (data == null) DataWrap.empty() else DataWrap.success(
                            data
                        )
                    orderLiveData.postValue(wrapDetail)
                }

                override fun onFail(code: Int, msg: String?) {
                    orderLiveData.postValue(DataWrap.failure<OrderItem>())
                }
            }
        )
        return orderLiveData
    }
}

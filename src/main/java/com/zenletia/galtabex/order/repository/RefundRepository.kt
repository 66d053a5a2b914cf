/*
 * Starts refund-related network requests and returns a new LiveData for each call, which the
 * matching callback fills when the response arrives. Each call makes its own request, and nothing
 * is cached or shared between calls.
 */
package com.zenletia.galtabex.order.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.order.bean.RefundData
import com.zenletia.galtabex.order.bean.SwitchOrderStatus

class RefundRepository {

    fun loadRefundData(orderId: String): LiveData<DataWrap<RefundData>> {
        val data = MutableLiveData<DataWrap<RefundData>>()
        // The LiveData holds no value until RefundDataCallback posts to it.
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getCommonRequest().applyRefund(orderId),
                RefundDataCallback(data))
        return data

    }

    /**
     * 一键转让
     * @param orderId 订单编号
     * @param description 转让原因
     */
    fun userRefundMoney(orderId: String, description: String): MutableLiveData<DataWrap<SwitchOrderStatus>> {
        val data = MutableLiveData<DataWrap<SwitchOrderStatus>>()
        // Follows the same pattern with SwitchOrderStatusCallback, which posts a result even for a
        // null body.
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getCommonRequest().refundOrder(orderId, description), SwitchOrderStatusCallback(data))
        return data
    }
}

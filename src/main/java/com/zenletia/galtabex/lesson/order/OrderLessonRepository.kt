/*
 * Runs the confirm-order and create-order requests and reports their results through LiveData:
 * each method makes a new MutableLiveData, passes it to a nested callback, starts the request
 * through BaseRequestHelper and returns at once, and the callback later sets a DataWrap carrying a
 * PageLiveData state.
 */
package com.zenletia.galtabex.lesson.order

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.common.ToastHelper
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback

internal class OrderLessonRepository {


  fun getOrderInfo(orderExtra: ConfirmOrderExtra): LiveData<DataWrap<OrderInfo>> {
    val data = MutableLiveData<DataWrap<OrderInfo>>()
    val apiServer =
      RequestHelper.getCommonRequest().getConfirmOrderInfo(orderExtra)
    BaseRequestHelper.sendRequestWithListener(apiServer, OrderInfoCallback(data))
    return data
  }

  fun createOrder(createOrder: CreateOrder): LiveData<DataWrap<CreateOrderResults>> {
    val data = MutableLiveData<DataWrap<CreateOrderResults>>()
    // When offline, no request is sent: a warning toast shows and CLOSE_DIALOG is set before
    // returning, so observers that attach later still receive it.
    if (!NetworkUtils.isNetworkAvailable(KcApplicationDelegate.sApp.appContext)) {
      ToastHelper.showMessage(R.drawable.ic_kc_toast_warn, R.string.net_error)
      data.value = DataWrap(PageLiveData.CLOSE_DIALOG)
      return data
    }
    val apiServer =
      RequestHelper.getCommonRequest().createOrder(createOrder)
    BaseRequestHelper.sendRequestWithListener(apiServer, CreateOrderCallback(data))
    return data
  }

  class CreateOrderCallback(private val liveData: MutableLiveData<DataWrap<CreateOrderResults>>) :
    ResultCallback<CreateOrderResults> {

    override fun onSuccess(data: CreateOrderResults) {
      // An active observer gets CLOSE_DIALOG and then NORMAL with the result; one that attaches
      // later sees only NORMAL.
      liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG)
      liveData.value = DataWrap(PageLiveData.NORMAL, data)
    }

    override fun onFail(code: Int, msg: String?) {
      // Falls back to a fixed message when msg is null; only CLOSE_DIALOG follows, never a NORMAL
      // result.
      ToastHelper.showMessage(R.drawable.ic_kc_toast_warn, msg ?: "创建订单失败")
      liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG)
    }
  }

  class OrderInfoCallback(private val liveData: MutableLiveData<DataWrap<OrderInfo>>) :
    ResultCallback<OrderInfo> {

    override fun onSuccess(data: OrderInfo) {
      liveData.value = DataWrap(PageLiveData.NORMAL, data)
    }

    override fun onFail(code: Int, msg: String?) {
      // No toast here; observers get ERROR with no data.
      liveData.value = DataWrap(PageLiveData.ERROR)
    }
  }
}

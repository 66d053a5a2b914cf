/*
 * Sends an edited express address to the server and reports the outcome through a LiveData that
 * each call creates fresh. With no network it shows a warning and returns at once with
 * CLOSE_DIALOG. Otherwise it issues the save request, and SaveAddressCallback posts the result
 * into that same LiveData.
 */
package com.zenletia.galtabex.account.adress

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.zenletia.common.ToastHelper
import com.zenletia.common.handler.NetworkUtils
import com.zenletia.galtabex.KcApplicationDelegate
import com.zenletia.galtabex.R
import com.zenletia.galtabex.account.model.bean.Message
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper.commonRequest

/**
 * <p>
 * 保存快递地址，结果通过LiveData返回
 *
 */
class EditAddressRepository {

    /**
     * Turns the request result into page states on the LiveData it was given, so a caller sees the
     * dialog close whether the save succeeds or fails.
     */
    class SaveAddressCallback(private val liveData: MutableLiveData<DataWrap<String>>) : ResultCallback<Message> {
        override fun onSuccess(data: Message?) {
            ToastHelper.showToast("保存成功")
            liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG)
            // An active observer receives both values in turn. An inactive one later sees only
            // this NORMAL wrap, which carries the saved id.
            liveData.value = DataWrap(PageLiveData.NORMAL, data?.id)
        }

        override fun onFail(code: Int, msg: String?) {
            ToastHelper.showMessage(R.drawable.ic_kc_toast_warn, "保存失败")
            liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG)
        }
    }

    /**
     * The offline case sets its value before returning, so an observer attached afterwards still
     * receives CLOSE_DIALOG.
     */
    fun saveExpressAddress(params: Map<String, String>): LiveData<DataWrap<String>> {
        val liveData = MutableLiveData<DataWrap<String>>()
        if (!NetworkUtils.isNetworkAvailable(KcApplicationDelegate.sApp.context)) {
            ToastHelper.showMessage(R.drawable.ic_kc_toast_warn, R.string.net_error)
            //没有网络时，直接当做关闭弹窗
            liveData.value = DataWrap(PageLiveData.CLOSE_DIALOG)
            return liveData
        }
        //调用修改地址接口
        BaseRequestHelper.sendRequestWithListener(
            commonRequest.saveAddress(params),
            SaveAddressCallback(liveData)
        )
        return liveData
    }
}

/*
 * Posts the outcome of an order request that changes its status to a LiveData supplied by the
 * caller, wrapped in a DataWrap.
 */
package com.zenletia.galtabex.order.repository

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.order.bean.SwitchOrderStatus

/**
 *
 * @description 转让流程状态监听回调
 *
 */
class SwitchOrderStatusCallback(
    private val liveData: MutableLiveData<DataWrap<SwitchOrderStatus>>
) : ResultCallback<SwitchOrderStatus> {
    override fun onSuccess(responseData: SwitchOrderStatus?) {
        // Unlike RefundDataCallback, this still posts a null body, wrapped by DataWrap.result.
        liveData.value = DataWrap.result(responseData)
    }

    override fun onFail(code: Int, msg: String?) {
        // The failure code and message are discarded.
        liveData.value = DataWrap.fail()
    }
}

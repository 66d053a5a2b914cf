/*
 * Turns the outcome of a refund data request into a DataWrap posted to the LiveData that
 * RefundRepository hands back to its observers.
 */
package com.zenletia.galtabex.order.repository

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.order.bean.RefundData

/**
 *
 * @description 退款数据请求的回调
 *
 */
class RefundDataCallback(
    private val liveData: MutableLiveData<DataWrap<RefundData>>
) : ResultCallback<RefundData> {
    override fun onSuccess(data: RefundData?) {
        // A successful response with a null body posts nothing, so observers see neither success
        // nor error for it.
        data?.let {
            liveData.value = DataWrap.success(it)
        }
    }

    override fun onFail(code: Int, msg: String?) {
        // The code and message are dropped, so every failure becomes the same error wrap.
        liveData.value = DataWrap.error()
    }
}

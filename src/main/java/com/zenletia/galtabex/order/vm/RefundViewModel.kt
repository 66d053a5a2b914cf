/*
 * Serves the refund page through LiveData driven by input values. getOrderDetailById sets
 * paramsLiveData, which feeds repository.loadRefundData. Setting a RefundCommitData on
 * commitParamsLiveData calls userRefundMoney with its courseId and description. Both results pass
 * through transformSingleParamAndSplitLiveData together with pageLiveData. The repository is
 * created only on first use.
 */
package com.zenletia.galtabex.order.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.galtabex.order.bean.RefundCommitData
import com.zenletia.galtabex.order.bean.RefundData
import com.zenletia.galtabex.order.bean.RefundReason
import com.zenletia.galtabex.order.bean.SwitchOrderStatus
import com.zenletia.galtabex.order.repository.RefundRepository

class RefundViewModel : BaseViewModel() {

    //申请退费数据页面模型
    private val repository by lazy {
        RefundRepository()
    }

    private val paramsLiveData = MutableLiveData<String>()

    /**
     * Public and mutable: callers submit a refund by setting a value here directly.
     */
    val commitParamsLiveData = MutableLiveData<RefundCommitData>()

    val refundDetailLiveData: LiveData<RefundData> = transformSingleParamAndSplitLiveData(paramsLiveData,
        pageLiveData) {
        repository.loadRefundData(it)
    }

    val refundCommitLiveData: LiveData<SwitchOrderStatus> = transformSingleParamAndSplitLiveData(commitParamsLiveData,
        pageLiveData) {
        repository.userRefundMoney(it.courseId, it.description)
    }

    fun getOrderDetailById(orderId: String) {
        paramsLiveData.value = orderId
    }

    /**
     * Copies each reason's name in input order. An empty list gives an empty result, and this code
     * never returns null.
     */
    fun converOptionsData(refundReason: List<RefundReason>): ArrayList<String>? {
        val resultData = ArrayList<String>()
        refundReason.forEach {
            resultData.add(it.name)
        }
        return resultData
    }
}

/*
 * Starts the order-list request and returns a LiveData that the callback fills when the response
 * arrives. Each call makes its own LiveData and callback, so results from different page requests
 * stay apart.
 */
package com.zenletia.galtabex.assembleOrder.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.assembleOrder.bean.AssembleOrder
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.oss.RequestHelper

class AssembleRepository {
    fun loadAssembleOrderList(params: Map<String, String>): LiveData<DataWrap<CommonListEntity<AssembleOrder>>> {
        val liveData = MutableLiveData<DataWrap<CommonListEntity<AssembleOrder>>>()
        val observable = RequestHelper.getCommonRequest().getAssembleOrderList(params)
        // The same params go to the callback so it can read pageNum back into the result.
        BaseRequestHelper.sendRequestWithListener(observable,AssembleOrderCallback(params,liveData))
        return liveData
    }
}

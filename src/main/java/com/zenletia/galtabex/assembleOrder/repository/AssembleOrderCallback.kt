/*
 * Turns the result of a paged order-list request into one DataWrap on the caller's LiveData:
 * success with the page number stamped in, empty when the list has no items, or error on failure.
 */
package com.zenletia.galtabex.assembleOrder.repository

import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.galtabex.assembleOrder.bean.AssembleOrder
import com.zenletia.galtabex.common.network.base.ResultCallback

class AssembleOrderCallback(private val params:Map<String, String>,private  val liveData: MutableLiveData<DataWrap<CommonListEntity<AssembleOrder>>>) : ResultCallback<CommonListEntity<AssembleOrder>> {
    override fun onSuccess(entity: CommonListEntity<AssembleOrder>?) {
        // A null entity posts no value at all.
        entity?.run {
            if (isListNotEmpty()) {
                // With no pageNum in params the page is taken as 1.
                setCurrentPageNumber(params["pageNum"]?.toInt() ?: 1)
                liveData.value = DataWrap.success(this)
            } else {
                liveData.value = DataWrap.empty()
            }
        }
    }

    override fun onFail(code: Int, message: String?) {
        liveData.value = DataWrap.error()
    }
}

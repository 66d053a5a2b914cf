/*
 * Each public method picks one wormhole request and passes its Observable to request. request
 * sends it through BaseRequestHelper and returns a LiveData that stays empty until the callback
 * fills it once. A success carries its payload, possibly null, in DataWrap.success, and a failure
 * becomes DataWrap.failure with no code or message.
 */
package com.zenletia.galtabex.daysign.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.daysign.bean.DaySignInfoEntity
import com.zenletia.galtabex.daysign.bean.DaySignListEntity
import io.reactivex.Observable

/**
 * My study-target check-in: its page, my history, and checking in.
 */
class DaysignRepository {

    fun loadDaySignMainData(params: Map<String, String>): LiveData<DataWrap<DaySignInfoEntity>> =
        request(RequestHelper.getWormHoleRequest().getStudyCheckInInfo(params))

    fun loadDaySignListData(params: Map<String, String>): LiveData<DataWrap<DaySignListEntity>> =
        request(RequestHelper.getWormHoleRequest().getCheckInHistory(params))

    fun submitDaysign(content: String): LiveData<DataWrap<String>> =
        request(RequestHelper.getWormHoleRequest().saveStudyCheckIn(content))

    /**
     * The BaseApi<D> type of the Observable fixes D, so each caller gets a DataWrap of its own
     * payload type without casts.
     */
    private fun <D> request(observable: Observable<BaseApi<D>>): LiveData<DataWrap<D>> {
        val liveData = MutableLiveData<DataWrap<D>>()
        BaseRequestHelper.sendRequestWithListener(observable, object : ResultCallback<D> {
            override fun onSuccess(data: D?) {
                liveData.value = DataWrap.success(data)
            }

            override fun onFail(code: Int, message: String?) {
                liveData.value = DataWrap.failure()
            }
        })
        return liveData
    }
}

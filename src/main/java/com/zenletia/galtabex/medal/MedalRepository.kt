/*
 * Each request goes through the private request helper. It sends the call and returns a new
 * LiveData, set to DataWrap.success with the data on a result or to DataWrap.failure on an error.
 */
package com.zenletia.galtabex.medal

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestHelper
import io.reactivex.Observable

/**
 * My medals, one medal's detail and wearing a medal.
 */
class MedalRepository {

    /** The body of api/medal/w/wearing. */
    data class WearMedalParams(val medalId: Int, val wearType: Int)

    fun requestMedalList(): LiveData<DataWrap<MedalListEntity>> =
        request { RequestHelper.getCommonRequest().getMedalList() }

    fun requestMedalDetail(medalId: String): LiveData<DataWrap<MedalDetailEntity>> =
        request { RequestHelper.getCommonRequest().getMedal(medalId) }

    fun requestWearMedalResultInfo(params: WearMedalParams): LiveData<DataWrap<String>> =
        request { RequestHelper.getCommonRequest().wearMedal(params) }

    /**
     * A new LiveData is made per call and nothing is cached, so each call sends its own request.
     */
    private fun <D> request(call: () -> Observable<BaseApi<D>>): LiveData<DataWrap<D>> {
        val liveData = MutableLiveData<DataWrap<D>>()
        BaseRequestHelper.sendRequestWithListener(call(), object : ResultCallback<D> {
            override fun onSuccess(data: D?) {
                liveData.value = DataWrap.success(data)
            }

            // The code and message are dropped, so callers see only that the request failed, never
            // why.
            override fun onFail(code: Int, message: String?) {
                liveData.value = DataWrap.failure()
            }
        })
        return liveData
    }
}

/*
 * Sends a booking request through the Retrofit booking API and exposes its outcome as LiveData.
 * Each call creates a fresh MutableLiveData, hands it to SubscribeCallback and returns it at once.
 * The data stays empty until the callback sets a success or failure wrap.
 */
package com.zenletia.galtabex.lesson.lessondetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ApiService
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.lessondetail.model.bean.SubscribeMessage

class FreeSubscribeRepository {


    /**
     * The API proxy is created lazily on first use and reused by later requests.
     */
    private val api:ApiService.BookingApi by lazy{
        RequestHelper.getRetrofit().create(ApiService.BookingApi::class.java)
    }

    fun getSubscribeRequest(params: Map<String, String> ): LiveData<DataWrap<SubscribeMessage>> {
        var  dataLiveData :MutableLiveData<DataWrap<SubscribeMessage> >  = MutableLiveData()
        BaseRequestHelper.sendRequestWithListener(api.subscribeCourse(params ),
            SubscribeCallback(dataLiveData) )
        return dataLiveData
    }

}

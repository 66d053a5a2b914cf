/*
 * Each method creates a MutableLiveData and sends one request from
 * RequestHelper.getWormHoleRequest() through BaseRequestHelper.sendRequestWithListener. The
 * callback writes the outcome into that LiveData, and the method returns it before any answer
 * comes. followMe reports the raw string, while both loaders share WrapCallback to wrap the result
 * in DataWrap. Calls share no state: each call makes its own request and its own LiveData.
 */
package com.zenletia.galtabex.daysign.channel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.ResultCallback
import com.zenletia.galtabex.common.oss.RequestHelper

/**
 * A channel's page: its header, its list, and following it.
 */
class ChannelRepository {

    /** The server's answer, or null when the request failed. */
    fun followMe(channelId: Int, type: Int): LiveData<String> {
        val liveData = MutableLiveData<String>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().followChannel(channelId, type),
            object : ResultCallback<String> {
                override fun onSuccess(data: String?) {
                    // A success without a body becomes an empty string, so null stays reserved for
                    // failure.
                    liveData.value = data ?: ""
                }

                override fun onFail(code: Int, message: String?) {
                    liveData.value = null
                }
            })
        return liveData
    }

    fun loadDaySignMainList(params: Map<String, String>): LiveData<DataWrap<ChannelList>> {
        val liveData = MutableLiveData<DataWrap<ChannelList>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().getChannelDetailList(params), WrapCallback(liveData))
        return liveData
    }

    fun loadDaySignMainInfo(channelId: Int): LiveData<DataWrap<ChannelInfoEntity>> {
        val liveData = MutableLiveData<DataWrap<ChannelInfoEntity>>()
        BaseRequestHelper.sendRequestWithListener(RequestHelper.getWormHoleRequest().getChannelDetail(channelId), WrapCallback(liveData))
        return liveData
    }

    /**
     * Turns any success, even one with null data, into DataWrap.success and any failure into
     * DataWrap.failure; the error code and message are dropped.
     */
    private class WrapCallback<D>(private val liveData: MutableLiveData<DataWrap<D>>) : ResultCallback<D> {
        override fun onSuccess(data: D?) {
            liveData.value = DataWrap.success(data)
        }

        override fun onFail(code: Int, message: String?) {
            liveData.value = DataWrap.failure()
        }
    }
}

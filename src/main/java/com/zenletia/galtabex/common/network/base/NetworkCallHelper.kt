package com.zenletia.galtabex.common.network.base

import com.zenletia.galtabex.common.network.base.bean.BaseApi
import io.reactivex.Observable

object NetworkCallHelper {

    /**
     * Sends the request; a reply that is no success, or a failed call, reaches onFail.
     */
    @JvmStatic
    fun <T> request(call: Observable<BaseApi<T>>, callback: ResponseCallback<T>) {
        BaseRequestHelper.sendRequestWithListener(call, callback)
    }
}

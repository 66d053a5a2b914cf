package com.zenletia.galtabex.common.network.base

import com.zenletia.galtabex.common.network.base.bean.BaseApi
import io.reactivex.Observable

class BaseRequestHelper {

    companion object {

        /**
         * Runs the request on the io scheduler and reports to the listener on the main thread; a
         * null listener drops the result.
         */
        @JvmStatic
        fun <D> sendRequestWithListener(reqObservable: Observable<BaseApi<D>>, listener: ResultCallback<D>?) {
            KCSuperRetrofit.sendKCRequest(reqObservable, listener)
        }

        @JvmStatic
        fun <D> sendRequest(reqObservable: Observable<BaseApi<D>>, listener: ResultCallback<D>?) {
            sendRequestWithListener(reqObservable, listener)
        }

        @JvmName("sendRequestWith")
        fun <D> Observable<BaseApi<D>>.sendRequestWithListener(listener: ResultCallback<D>?) {
            sendRequestWithListener(this, listener)
        }
    }
}

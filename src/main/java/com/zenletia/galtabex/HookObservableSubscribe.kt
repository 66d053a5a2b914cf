/*
 * Wraps an RxJava Observer and passes its callbacks through, but screens each onNext item first.
 * An unsuccessful Retrofit Response has its error body parsed as BaseApi and given to
 * RequestHelper.handleApiError; if that reports it handled, the item is dropped and the wrapped
 * observer gets onError instead. Server time from parsed or successful BaseApi bodies goes to
 * ServerClock through HookServerTime.
 */
package com.zenletia.galtabex

import android.os.SystemClock
import com.google.gson.Gson
import com.zenletia.galtabex.common.network.base.KcErrorException
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestHelper
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import retrofit2.Response
import retrofit2.adapter.rxjava2.Result

class HookObservableSubscribe<T>(private val actual: Observer<T>) : Observer<T> {

    private val serverTimeHook by lazy { HookServerTime() }

    companion object {

        var tag: String = "ObservableSubscribeHooker"
    }

    override fun onComplete() {
        actual.onComplete()
    }

    override fun onError(e: Throwable) {
        actual.onError(e)
    }

    override fun onNext(t: T) {
        // True means onError was already sent, so the item must not also reach actual.onNext.
        if (interceptErrorResponse(t)) return

        serverTimeHook.updateTimeIfAvailable(t)
        actual.onNext(t)
    }

    override fun onSubscribe(d: Disposable) {
        actual.onSubscribe(d)
    }

    private fun interceptErrorResponse(t: T): Boolean {
        return if (t is Response<*>) {
            if (!t.isSuccessful) {
                t.errorBody()?.use {
                    try {
                        val errorContent = it.string()
                        val api = Gson().fromJson(errorContent, BaseApi::class.java)
                        val handled: Boolean = RequestHelper.handleApiError(api)
                        if (handled) {
                            actual.onError(KcErrorException(api.code, api.msg, null))
                        }
                        // 服务器时间更新
                        serverTimeHook.updateTimeIfAvailable(api)
                        return handled
                    } catch (ex: Throwable) {
                        // Any failure while reading or parsing the body lets the response pass
                        // through to onNext unchanged.
                        println(ex)
                        return false
                    }
                }
            }
            return false
        } else {
            return false
        }
    }

    class HookServerTime {

        /**
         * Read on first use and then kept, so later updates measure round trips from that same
         * moment.
         */
        private val systemUpTimeBeforeRequest by lazy(this) { SystemClock.elapsedRealtime() }

        fun <T> updateTimeIfAvailable(t: T) {
            // A body that is not a BaseApi yields null and leaves the clock untouched.
            val baseBean = when (t) {
                is BaseApi<*> -> t
                is Result<*> -> t.response()?.body() as? BaseApi<*>
                is Response<*> -> t.body() as? BaseApi<*>
                else -> null
            }
            baseBean?.apply {
                ServerClock.updateOffset(stime, systemUpTimeBeforeRequest)
            }

        }
    }
}

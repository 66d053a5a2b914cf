/*
 * Turns an Observable of BaseApi responses into plain data, running the request on the IO
 * scheduler and delivering results on the Android main thread. One shared transformer unwraps each
 * response through a mapper. The mapper emits the data only when the optional global error checker
 * does not flag the response, the response reports success, and its data is non-null. Every other
 * case becomes a KcErrorException. sendKCRequest subscribes with this transformer and reduces any
 * failure to a code and message for the callback, reading the server's error body for HTTP errors.
 */
package com.zenletia.galtabex.common.network.base

import android.annotation.SuppressLint
import com.google.gson.Gson
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestConfig
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Function
import retrofit2.HttpException

class KCSuperRetrofit {

    private val TAG = KCSuperRetrofit::class.java.simpleName

    companion object {

        /**
         * The single NetworkTransformer instance is cast to the caller's type; this holds because
         * generic types are erased at runtime and the mapper only passes data through unchanged.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun <D> applyNetWorkTransformer(): ObservableTransformer<BaseApi<D>, D> =
            NetworkTransformer as ObservableTransformer<BaseApi<D>, D>

        @JvmStatic
        fun <D> sendKCRequest(observable: Observable<BaseApi<D>>) {
            // Without a listener the request still runs, but both results and errors are
            // discarded.
            sendKCRequest(observable, null)
        }

        @JvmStatic
        @SuppressLint("CheckResult")
        fun <D> sendKCRequest(
            observable: Observable<BaseApi<D>>,
            requestListener: ResultCallback<D>?
        ) {
            observable
                .compose(applyNetWorkTransformer())
                .subscribe({ data ->
                    requestListener?.onSuccess(data)
                }, { e ->
                    requestListener?.let {
                        if (e is HttpException) { // http 错误，如400、500等
                            // If the error body is absent, Gson returns null and reading code
                            // throws; the same happens with malformed JSON, and either case falls
                            // to the catch, which reports -1 with the HTTP exception's message.
                            try {
                                val bodyStr = e.response()?.errorBody()?.string()
                                val baseApi = Gson().fromJson(
                                    bodyStr,
                                    BaseApi::class.java
                                )
                                it.onFail(baseApi.code, baseApi.msg)
                            } catch (ex: Exception) {
                                it.onFail(-1, e.message)
                            }
                        } else if (e is KcErrorException) {
                            it.onFail(e.errorCode, e.errorMessage)
                        } else {
                            it.onFail(-1, e.message)
                        }
                    }
                })
        }


        /**
         * 将接口返回的错误码和信息包装为错误的 Observable
         * @param api BaseApi
         * @return Observable<D>
         */
        private fun <D> setError(api: BaseApi<D>): Observable<D> {
            return Observable.error(KcErrorException(api.code, api.msg, null))
        }


        private object NetworkTransformer : ObservableTransformer<BaseApi<Any>, Any> {

            override fun apply(observable: Observable<BaseApi<Any>>): ObservableSource<Any> {
                return observable.flatMap(ResultMapper)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
            }

            private object ResultMapper : Function<BaseApi<Any>, Observable<Any>> {
                override fun apply(t: BaseApi<Any>): Observable<Any> {
                    when {
                        // The checker runs before the success flag, so it can reject even a
                        // response marked successful; a null checker yields null, which is not
                        // true, so checking falls through.
                        RequestConfig.errorChecker?.invoke(t) == true -> return setError(t)
                        // A successful response with null data is still an error, so subscribers
                        // never receive null.
                        t.isRequestSuccess -> return if (t.data != null) {
                            Observable.just(t.data)
                        } else {
                            setError(t)
                        }
                        else -> return setError(t)
                    }
                }
            }
        }
    }
}

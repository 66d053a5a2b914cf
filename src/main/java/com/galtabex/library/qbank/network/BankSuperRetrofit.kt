package com.galtabex.library.qbank.network

import com.galtabex.library.base.color.TagLogger
import com.galtabex.library.qbank.constant.BankConstants
import com.zenletia.galtabex.EnvSwitcher
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The question bank's Retrofit client. The host is the app's environment setting; every request
 * carries BankConstants.requestParams as query parameters.
 */
object BankSuperRetrofit {

    interface Callback<T> {
        fun onFail(code: Int, msg: String?)
        fun onSuccess(data: T, stime: Long)
    }

    private var host = ""
    private var bankApi: BankApi? = null

    internal fun api(): BankApi {
        val base = EnvSwitcher.commonHost()
        if (bankApi == null || host != base) {
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url().newBuilder()
                BankConstants.requestParams.forEach { (k, v) -> url.addQueryParameter(k, v) }
                chain.proceed(chain.request().newBuilder().url(url.build()).build())
            }.build()
            bankApi = Retrofit.Builder().baseUrl(base).client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build().create(BankApi::class.java)
            host = base
        }
        return bankApi!!
    }

    /** Runs the request off the main thread and reports the results, or the error code and message, on it. */
    fun <T> subscribe(observable: Observable<ApiResponse<T>>, callback: Callback<T>) {
        observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (it.errorCode == 0 && it.results != null) callback.onSuccess(it.results, it.stime)
            else callback.onFail(it.errorCode, it.errorMsg)
        }, {
            handleError(it)
            callback.onFail(-1, it.message)
        })
    }

    /** Logs a failed request; returns whether it was handled (never: callers show their error page). */
    fun handleError(throwable: Throwable): Boolean {
        TagLogger.error("BankSuperRetrofit", throwable.toString())
        return false
    }
}

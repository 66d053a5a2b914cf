/*
 * Wraps the pay API calls in LiveData objects that are returned at once and filled in later from
 * request listener callbacks. Each public method creates a fresh LiveData, optionally sets a
 * starting state, sends its request through BaseRequestHelper and maps failure or success into a
 * DataWrap or PaymentResult. checkPayState polls the order state for up to three attempts, one
 * second apart. Its retries are scheduled on MainHandler and share one AtomicInteger counter.
 * Because starting values are set with value, callers must invoke these methods on the main
 * thread, as LiveData requires.
 */
package com.zenletia.galtabex.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galtabex.library.base.common.DataWrap
import com.galtabex.library.base.common.PageLiveData
import com.galtabex.library.base.kc.loadmore.entity.CommonListEntity
import com.zenletia.common.handler.MainHandler
import com.zenletia.galtabex.common.network.base.BaseRequestHelper
import com.zenletia.galtabex.common.network.base.KcErrorException
import com.zenletia.galtabex.common.network.base.ApiService
import com.zenletia.galtabex.common.network.base.RequestListener
import com.zenletia.galtabex.common.network.base.bean.BaseApi
import com.zenletia.galtabex.common.oss.RequestHelper
import com.zenletia.galtabex.lesson.lessondetail.model.bean.pay.PayCheckEntity
import com.zenletia.galtabex.payment.model.Instalment
import com.zenletia.galtabex.payment.model.OrderExtra
import com.zenletia.galtabex.payment.model.PayRequestParams
import com.zenletia.galtabex.payment.model.PayInfo
import com.zenletia.galtabex.payment.model.PaymentResult
import io.reactivex.Observable
import java.util.concurrent.atomic.AtomicInteger

class PaymentRepository {

    /**
     * Created lazily from RequestHelper's Retrofit on first use, then shared by every request made
     * through this repository instance.
     */
    private val apiService by lazy { RequestHelper.getRetrofit().create(ApiService.PayApi::class.java) }

    fun getPayType(
        orderId: String,
        assembleActivityId: String?,
        assembleOrderId: String?,
        totalMoney: String?,
        goodsIds: String
    ): MutableLiveData<DataWrap<OrderExtra>> {
        val data = MutableLiveData<DataWrap<OrderExtra>>()
        // Set before the request is sent, so observers see loading first even if the request
        // finishes quickly.
        data.value = DataWrap.loading()
        BaseRequestHelper.sendRequestWithListener(
            apiService.getPayTypes(
                orderId,
                assembleActivityId,
                assembleOrderId,
                totalMoney,
                goodsIds
            ),
            object : RequestListener<OrderExtra> {
                override fun onFail(code: Int, msg: String?) {
                    // The failure code and message are dropped here; observers only learn that an
                    // error happened.
                    data.value = DataWrap.error()
                }

                override fun onSuccess(response: OrderExtra) {
                    data.value = DataWrap.content(response)
                }

            }
        )
        return data
    }

    fun getPayInfo(params: PayRequestParams): LiveData<DataWrap<PayInfo>> {
        val data = MutableLiveData<DataWrap<PayInfo>>()
        // Starts in OPEN_DIALOG rather than loading, so the observer can show a blocking dialog
        // while the payment order is created.
        data.value = DataWrap<PayInfo>(state = PageLiveData.OPEN_DIALOG)
        BaseRequestHelper.sendRequestWithListener(
            apiService.createPay(params),
            object : RequestListener<PayInfo> {
                override fun onFail(code: Int, msg: String?) {
                    // The code and message are kept in an exception, so the observer can close the
                    // dialog and still show why creation failed.
                    val errExc = KcErrorException(code, msg, null)
                    data.value = DataWrap(state = PageLiveData.CLOSE_DIALOG, exception = errExc)
                }

                override fun onSuccess(response: PayInfo) {
                    data.value = DataWrap.success(response)
                }

            }
        )
        return data
    }

    /**
     * 【三次】查询支付结果
     * 一次1秒三次
     */
    fun checkPayState(orderId: String): LiveData<PaymentResult> {
        val payStateData = MutableLiveData<PaymentResult>()
        // Starts as CHECKING with an empty jumpUrl, so the result dialog can show its spinner
        // until polling finishes.
        payStateData.value = PaymentResult(
            PaymentState.CHECKING,
            ""
        )
        // The same Observable instance is passed to every attempt instead of calling getPayState
        // again.
        val observable = apiService.getPayState(orderId)
        // With 3 attempts, a first failure decrements to 2 and retries, a second to 1 and retries,
        // and a third to 0 and gives NO_RESULT. That makes at most three requests with two
        // one-second waits.
        val retryTimes = AtomicInteger(3)
        checkOrderSate(observable, payStateData, retryTimes)
        return payStateData
    }

    private fun checkOrderSate(
        observable: Observable<BaseApi<PayCheckEntity>>,
        result: MutableLiveData<PaymentResult>,
        retryTimes: AtomicInteger
    ) {
        BaseRequestHelper.sendRequestWithListener(
            reqObservable = observable,
            listener = object : RequestListener<PayCheckEntity> {
                override fun onFail(code: Int, msg: String?) {
                    // Network failures and unpaid answers draw on the same counter, so a mix of
                    // both still ends after three attempts.
                    if (retryTimes.decrementAndGet() <= 0) {
                        result.value = PaymentResult(
                            PaymentState.NO_RESULT, ""
                        )
                    } else {
                        // When nothing is actively observing, polling stops silently and the
                        // LiveData keeps its last value, usually CHECKING.
                        if (result.hasActiveObservers()) {
                            MainHandler.postDelayed(
                                { checkOrderSate(observable, result, retryTimes) },
                                1000L
                            )
                        }
                    }
                }

                override fun onSuccess(response: PayCheckEntity) {
                    when {
                        // A state of 1 ends polling at once with SUCCESS. The when stops at this
                        // branch, so the counter is not decremented.
                        response.state == 1 -> {
                            // success
                            result.value = PaymentResult(
                                PaymentState.SUCCESS, response.jumpUrl, response.action
                            )
                        }
                        // The counter is only decremented when the order is not yet paid. On the
                        // last attempt, the server's jumpUrl is still passed along with NO_RESULT.
                        retryTimes.decrementAndGet() <= 0 -> {
                            result.value =
                                PaymentResult(
                                    PaymentState.NO_RESULT,
                                    response.jumpUrl
                                )
                        }
                        else -> {
                            // retry
                            if (result.hasActiveObservers()) {
                                MainHandler.postDelayed(
                                    { checkOrderSate(observable, result, retryTimes) },
                                    1000L
                                )
                            }
                        }
                    }
                }
            }
        )
    }


    /**
     * 获取支付通道信息
     */
    fun getInstalmentType(params: Map<String, String>): LiveData<DataWrap<ArrayList<Instalment>>> {
        // No starting value is set, so observers receive nothing until the request completes.
        val liveData = MutableLiveData<DataWrap<ArrayList<Instalment>>>()
        BaseRequestHelper.sendRequestWithListener(
            reqObservable = apiService.getPaymentList(params),
            listener = object : RequestListener<CommonListEntity<Instalment>?> {
                override fun onFail(code: Int, msg: String?) {
                    // A failed request is reported the same way as an empty channel list.
                    liveData.value = DataWrap.empty()
                }

                override fun onSuccess(response: CommonListEntity<Instalment>?) {
                    val list = response?.list
                    // A null response, a null list and an empty list all lead to the empty state.
                    if (!list.isNullOrEmpty()) {
                        liveData.value = DataWrap.success(list)
                    } else {
                        liveData.value = DataWrap.empty()
                    }
                }
            }
        )
        return liveData
    }
}

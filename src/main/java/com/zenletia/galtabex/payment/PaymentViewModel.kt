/*
 * Drives the pay flow through LiveData triggers. loadOrder fetches the supported pay types,
 * loadPay fetches pay info, and loadPayInfo fetches the instalment plans for a pay type using the
 * last order id, so loadOrder comes first. onPayResult either posts a final FAIL or calls
 * checkPayResult, which swaps the single polled source behind paymentResultLiveData.
 * onPaymentResultShown detaches that source once a result other than CHECKING has arrived.
 */
package com.zenletia.galtabex.payment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import com.galtabex.library.base.color.transformSingleParamAndSplitLiveData
import com.galtabex.library.base.viewmodel.BaseViewModel
import com.zenletia.common.pay.PayUtil
import com.zenletia.galtabex.common.network.base.KcErrorException
import com.zenletia.galtabex.payment.model.OrderExtra
import com.zenletia.galtabex.payment.model.Instalment
import com.zenletia.galtabex.payment.model.PayInfo
import com.zenletia.galtabex.payment.model.PayRequestParams
import com.zenletia.galtabex.payment.model.PaymentResult
import org.json.JSONObject

/** Pay center: pay types of the order, the pay request, and the server's answer on the payment. */
class PaymentViewModel : BaseViewModel() {

    private val repository by lazy { PaymentRepository() }

    private val orderIdLiveData = MutableLiveData<String>()

    /**
     * Runs getPayType again when the order id is set. The activity extras add the group-buy ids,
     * money and goods ids. An assemble activity id of 0, which is also the default when the extra
     * is absent, becomes null.
     */
    val supportPayTypes: LiveData<OrderExtra> = transformSingleParamAndSplitLiveData(orderIdLiveData, pageLiveData) {
        repository.getPayType(
            it,
            intent?.getIntExtra(PaymentActivity.EXTRA_ASSEMBLE_ACTIVITY_ID, 0)?.takeIf { id -> id != 0 }?.toString(),
            intent?.getStringExtra(PaymentActivity.EXTRA_ASSEMBLE_ORDER_ID),
            intent?.getStringExtra(PaymentActivity.EXTRA_ORDER_MONEY),
            intent?.getStringExtra(PaymentActivity.EXTRA_GOODS_IDS) ?: ""
        )
    }

    private val payParamsLiveData = MutableLiveData<PayRequestParams>()

    /**
     * Each new PayRequestParams replaces the previous request, so only the latest pay info reaches
     * observers.
     */
    private val payInfoWrap = Transformations.switchMap(payParamsLiveData) { repository.getPayInfo(it) }

    val payInfoLiveData: LiveData<PayInfo> = Transformations.map(payInfoWrap) { it.data }

    /** The message of a failed pay request. */
    val payTypeLiveData: LiveData<String> = MediatorLiveData<String>().apply {
        // Only failures whose exception is a KcErrorException post a message; other failures and
        // successes leave the value unchanged.
        addSource(payInfoWrap) { wrap ->
            (wrap.exception as? KcErrorException)?.let { value = it.errorMessage }
        }
    }

    private val instalmentParamsLiveData = MutableLiveData<Map<String, String>>()

    val instalmentLiveData: LiveData<ArrayList<Instalment>> = Transformations.map(
        Transformations.switchMap(instalmentParamsLiveData) { repository.getInstalmentType(it) }) { it.data }

    private val paymentResult = MediatorLiveData<PaymentResult>()
    private var paymentResultSource: LiveData<PaymentResult>? = null

    val paymentResultLiveData: LiveData<PaymentResult> = paymentResult

    fun loadOrder(orderId: String?) {
        orderIdLiveData.value = orderId ?: ""
    }

    fun loadPay(orderId: String?, assembleOrderId: String?, assembleActivityId: String?, payType: Int, fqNum: Int?) {
        payParamsLiveData.value = PayRequestParams(orderId ?: "", payType, assembleOrderId, assembleActivityId, fqNum)
    }

    fun loadPayInfo(payType: Int) {
        // Uses the order id last given to loadOrder, or an empty string if none was given.
        instalmentParamsLiveData.value = mapOf("orderId" to (orderIdLiveData.value ?: ""), "payType" to payType.toString())
    }

    /** Asks the server for the result of the payment (up to three times). */
    fun checkPayResult(orderId: String?) {
        // The previous poll is detached first, so two polls never write into the same result.
        paymentResultSource?.let { paymentResult.removeSource(it) }
        val source = repository.checkPayState(orderId ?: "")
        paymentResultSource = source
        paymentResult.addSource(source) { paymentResult.value = it }
    }

    /** A final result stops following the poll, so it is shown once. */
    fun onPaymentResultShown() {
        val source = paymentResultSource ?: return
        // While the result is still CHECKING, the source stays attached so the final state of the
        // poll can still arrive.
        if (paymentResult.value?.status != PaymentState.CHECKING) {
            paymentResult.removeSource(source)
            paymentResultSource = null
        }
    }

    /** The pay SDK's answer: a failure is final, otherwise the server says whether it is paid. */
    fun onPayResult(state: PayUtil.PAY_STATE, orderId: String?) {
        when (state) {
            // Any other state leaves the result unchanged.
            PayUtil.PAY_STATE.FAIL -> paymentResult.value = PaymentResult(PaymentState.FAIL, null)
            PayUtil.PAY_STATE.SUCCESS, PayUtil.PAY_STATE.PENDING -> checkPayResult(orderId)
        }
    }

    /** JD Pay returns a JSON result; "payStatus" JDP_PAY_SUCCESS means paid on its side. */
    fun onJdPayResult(listener: (PayUtil.PAY_STATE, String?) -> Unit, result: String?, orderId: String?) {
        // A null or malformed result, or one without payStatus, gives an empty status and so FAIL.
        val status = try {
            JSONObject(result ?: "").optString("payStatus")
        } catch (e: Exception) {
            ""
        }
        listener(if (status == "JDP_PAY_SUCCESS") PayUtil.PAY_STATE.SUCCESS else PayUtil.PAY_STATE.FAIL, orderId)
    }
}

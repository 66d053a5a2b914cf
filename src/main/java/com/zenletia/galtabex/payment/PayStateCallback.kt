/*
 * Adapts a Kotlin lambda to PayUtil.PayCallback, forwarding each payment state and message to it
 * unchanged.
 */
package com.zenletia.galtabex.payment

import com.zenletia.common.pay.PayUtil

class PayStateCallback(
    private val callback: ((PayUtil.PAY_STATE, String?) -> Unit)) : PayUtil.PayCallback {

    override fun onPayResult(state: PayUtil.PAY_STATE, message: String?) {
        callback.invoke(state, message)
    }
}

/*
 * Payment outcome: a PaymentState with an optional jump URL and action.
 */
package com.zenletia.galtabex.payment.model

import com.zenletia.galtabex.payment.PaymentState

data class PaymentResult(val status: PaymentState, val jumpUrl: String?, val action: String? = null)

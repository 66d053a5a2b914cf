package com.zenletia.galtabex.payment

/** State of a payment as the server reports it (see PaymentRepository.checkPayState). */
enum class PaymentState {
    CHECKING, SUCCESS, FAIL, NO_RESULT
}

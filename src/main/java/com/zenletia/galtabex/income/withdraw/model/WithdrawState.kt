package com.zenletia.galtabex.income.withdraw.model

/**
 * The outcome of a withdrawal request as the page shows it.
 */
enum class WithdrawState {
    NON,
    SUCCESS,
    UNBIND,
    SYSTEM_ERROR
}

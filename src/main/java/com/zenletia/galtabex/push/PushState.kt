package com.zenletia.galtabex.push

/**
 * Outcome of dispatching an action; the code goes back to the web page that asked for it.
 */
enum class PushState(val code: Int) {
    SUCCESS(0),
    ILLEGAL_ARGS(1),
    NEED_PRE_CONDITION(2),
    NO_ACTION_ERROR(3),
    INTERNAL_ERROR(4)
}

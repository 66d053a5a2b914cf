/*
 * Invoking it sends the PB value of the given LiveAction, not the action, to the callback.
 */
package com.galtabex.live.model

import com.galtabex.live.model.bean.LiveAction

internal class PbActionHandler(private val callback: ResultCallback<Any>) : (LiveAction<*>) -> Unit {
    override fun invoke(action: LiveAction<*>) {
        callback.accept(action.PB)
    }
}

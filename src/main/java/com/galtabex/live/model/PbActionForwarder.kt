/*
 * Function object that passes only the PB value of each LiveAction, not the action itself, to the
 * callback.
 */
package com.galtabex.live.model

import com.galtabex.live.model.bean.LiveAction

internal class PbActionForwarder(private val callback: ResultCallback<Any>) : (LiveAction<*>) -> Unit {
    override fun invoke(action: LiveAction<*>) {
        callback.accept(action.PB)
    }
}

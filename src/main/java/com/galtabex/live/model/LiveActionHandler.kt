/*
 * Function object that hands each LiveAction it is invoked with, unchanged, to the wrapped
 * ResultCallback.
 */
package com.galtabex.live.model

import com.galtabex.live.model.bean.LiveAction

internal class LiveActionHandler(private val callback: ResultCallback<LiveAction<*>>) : (LiveAction<*>) -> Unit {
    override fun invoke(action: LiveAction<*>) {
        callback.accept(action)
    }
}

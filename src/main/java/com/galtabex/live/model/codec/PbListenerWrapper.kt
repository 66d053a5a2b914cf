/*
 * Wraps a VER1 listener before addPbListener stores it; invoking it forwards the action unchanged.
 */
package com.galtabex.live.model.codec

import com.galtabex.live.model.bean.LiveAction

internal class PbListenerWrapper(val listener: ((LiveAction<Any>) -> Unit)) : (LiveAction<Any>) -> Unit {
    override fun invoke(p1: LiveAction<Any>) {
        listener.invoke(p1)
    }
}

/*
 * Wraps a listener before addVer2PbListener stores it for VER2 actions; invocation forwards the
 * action unchanged.
 */
package com.galtabex.live.model.codec

import com.galtabex.live.model.bean.LiveAction

internal class VerTwoPbListenerWrapper (private val listener: ((LiveAction<Any>) -> Unit)) : (LiveAction<Any>) -> Unit  {
    override fun invoke(p1: LiveAction<Any>) {
        listener.invoke(p1)
    }

}

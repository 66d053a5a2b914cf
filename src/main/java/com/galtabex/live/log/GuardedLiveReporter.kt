package com.galtabex.live.log

import com.galtabex.live.Listener

/** Passes onClose on only once; onReady is passed on only after that. */
class GuardedLiveReporter(val delegate: Listener) : Listener {
    /**
     * Set by the first onClose and never cleared, so later onClose calls are dropped.
     */
    var started = false
    override fun onClose() {
        if (!started) {
            started = true
            delegate.onClose()
        }
    }

    override fun onReady() {
        if (started) delegate.onReady()
    }

    override fun onMessage(node: String) = delegate.onMessage(node)

}

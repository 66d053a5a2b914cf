/*
 * Turns a function taking DownSpeakAsk into a ResultCallback, passing each accepted message to it
 * unchanged.
 */
package com.galtabex.live.model

import com.galtabex.live.model.proto.message.DownSpeakAsk

private class SpeakAskCallback<D>(private val callback: (downSpeakAsk: DownSpeakAsk?) -> Unit) :
    ResultCallback<DownSpeakAsk> {
    override fun accept(t: DownSpeakAsk) {
        callback(t)
    }
}

/*
 * Turns a function taking DownSpeakWait into a ResultCallback, handing each accepted message to it
 * unchanged.
 */
package com.galtabex.live.model

import com.galtabex.live.model.proto.message.DownSpeakWait

private class SpeakWaitCallback<D>(private val callback: (downSpeakWait: DownSpeakWait?) -> Unit) :
    ResultCallback<DownSpeakWait> {
    override fun accept(t: DownSpeakWait) {
        callback(t)
    }
}

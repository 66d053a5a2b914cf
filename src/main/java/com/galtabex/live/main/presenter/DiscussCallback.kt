/*
 * Forwards each DownDiscuss result unchanged to listener.onDiscuss, adapting LiveMessageListener
 * to the ResultCallback interface.
 */
package com.galtabex.live.main.presenter

import com.galtabex.live.LiveMessageListener
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.proto.message.DownDiscuss

class DiscussCallback(val listener: LiveMessageListener) : ResultCallback<DownDiscuss> {
    override fun accept(t: DownDiscuss) {
        listener.onDiscuss(t)
    }
}

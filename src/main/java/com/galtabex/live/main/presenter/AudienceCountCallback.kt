/*
 * Passes only the count field of each DownOnlineAudience to listener.onPageChanged; the rest of
 * the message is not forwarded.
 */
package com.galtabex.live.main.presenter

import com.galtabex.live.LiveMessageListener
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.proto.message.DownOnlineAudience

class AudienceCountCallback(val listener: LiveMessageListener) : ResultCallback<DownOnlineAudience> {
    override fun accept(t: DownOnlineAudience) {
        listener.onPageChanged(t.count)
    }
}

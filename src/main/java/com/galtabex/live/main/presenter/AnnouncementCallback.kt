/*
 * Forwards each DownAnnouncement result unchanged to listener.onAnnouncement, adapting
 * LiveMessageListener to the ResultCallback interface.
 */
package com.galtabex.live.main.presenter

import com.galtabex.live.LiveMessageListener
import com.galtabex.live.model.ResultCallback
import com.galtabex.live.model.proto.message.DownAnnouncement

class AnnouncementCallback(val listener: LiveMessageListener) : ResultCallback<DownAnnouncement> {
    override fun accept(t: DownAnnouncement) {
        listener.onAnnouncement(t)
    }
}

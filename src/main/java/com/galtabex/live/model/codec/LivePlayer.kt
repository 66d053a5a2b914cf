/*
 * Feeds live actions into an ActionLooper built on the given MessageCenter and gates playback with
 * the looper's can-play flag. The flag starts on, a buffering callback turns it off, and stop
 * turns it off and clears the queue. Any dispatched action turns it back on before being queued,
 * so a buffering pause lasts only until the next action arrives.
 */
package com.galtabex.live.model.codec

import com.galtabex.live.log.Logger
import com.galtabex.live.model.bean.LiveAction
import com.galtabex.live.model.livedomain.player.Player
import com.galtabex.live.model.playback.ActionLooper
import com.galtabex.live.model.playback.LiveActionHandler
import com.galtabex.live.model.playback.IActionLooper

class LivePlayer(messageCenter: MessageCenter) : LiveActionHandler, PlayControl {
    private val tag = "LivePlay"

    private var actionLooper: IActionLooper

    init {
        Logger.e(javaClass.name, "create LivePlay")
        // Both callbacks passed to the looper do nothing.
        actionLooper = ActionLooper(messageCenter, {}, {})
        actionLooper.setCanPlay(true)
        messageCenter.setPlayBackStateListener(object : PlayStateListener {
            override fun onPlay() {

            }

            override fun onBuffering(isAdd: Boolean) {
                actionLooper.setCanPlay(false)
            }

            override fun onBufferComplete() {

            }

            override fun onEnd() {

            }

            override fun onPause() {

            }

            override fun onStop() {

            }
        })
    }
    override fun reset() {
        // Clears queued actions but, unlike stop, leaves the can-play flag unchanged.
        actionLooper.cleanActions()
    }

    override fun release() {
       actionLooper.release()
    }
    override fun stop() {
        actionLooper.cleanActions()
        actionLooper.setCanPlay(false)
    }
    override fun dispatch(action: LiveAction<Any>) {
        if (actionLooper.isCanPlay().not()) {
            actionLooper.setCanPlay(true)
        }
        actionLooper.putAction(action)
    }

    interface PlayStateListener : Player.PlayerCallback

}

package com.galtabex.live.model.playback

import com.galtabex.live.model.bean.LiveAction

/**
 * Holds the room's actions until the player's timeline reaches them, then hands them on; only
 * while playing is allowed.
 */
interface IActionLooper {
    fun putAction(action: LiveAction<Any>)

    fun setCanPlay(canPlay: Boolean)

    fun isCanPlay(): Boolean

    /** Hands on every held action at once, whatever the timeline. */
    fun forcePlay()

    fun cleanActions()

    fun release()
}

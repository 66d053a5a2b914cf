package com.galtabex.live.model

/** The live room's model as the player's child presenters (speaking, camera, drawing) use it. */
interface IPlayerModel : LiveRoomView {

    /** Logged in to the room. */
    val isLogin: Boolean

    /** Still loading: the room's data is not all there yet. */
    fun isLoading(): Boolean

    /** Drops the speaking state the model holds. */
    fun clear()

    fun reconnect()

    /** [handler] runs when a playback's meta has arrived: its duration is known. */
    fun setPreparedHandler(handler: () -> Unit)
}

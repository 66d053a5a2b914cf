/*
 * A handler takes live actions through `dispatch` and can be reset.
 */
package com.galtabex.live.model.playback

import com.galtabex.live.model.bean.LiveAction

interface LiveActionHandler {
    fun dispatch(liveAction: LiveAction<Any>)
    fun reset()
}

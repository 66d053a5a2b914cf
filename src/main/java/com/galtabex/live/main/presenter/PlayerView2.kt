package com.galtabex.live.main.presenter

import android.os.Handler
import com.galtabex.live.model.LiveRoomContract

/**
 * View side the presenter needs: a Handler, the room model and a progress value.
 */
interface PlayerView2 {
    fun getHandler(): Handler

    fun getModel(): LiveRoomContract

    fun setProgress(progress: Float)
}

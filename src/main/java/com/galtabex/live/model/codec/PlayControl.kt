/*
 * Adds release and stop to live action handling for player lifecycle control.
 */
package com.galtabex.live.model.codec

import com.galtabex.live.model.playback.LiveActionHandler

interface PlayControl : LiveActionHandler {
    fun release()

    fun stop()
}

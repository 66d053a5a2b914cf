/*
 * Starts playback as soon as asynchronous preparation completes.
 */
package com.zenletia.galtabex.common.audio

import android.media.MediaPlayer

object AudioPreparedListener : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer) {
        mp.start()
    }
}

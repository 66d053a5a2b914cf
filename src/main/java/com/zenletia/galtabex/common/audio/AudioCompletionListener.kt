/*
 * Releases a player once playback ends, closing its one-shot lifetime.
 */
package com.zenletia.galtabex.common.audio

import android.media.MediaPlayer

object AudioCompletionListener : MediaPlayer.OnCompletionListener {
    override fun onCompletion(mp: MediaPlayer) {
        mp.release()
    }

}

/*
 * Releases a failed player; returning true marks the error handled, so the completion callback is
 * not also invoked.
 */
package com.zenletia.galtabex.common.audio

import android.media.MediaPlayer

object AudioErrorListener : MediaPlayer.OnErrorListener {
    override fun onError(mp: MediaPlayer, what: Int, extra: Int): Boolean {
        mp.release()
        return true
    }

}

/*
 * Hands each received byte array straight to the audio engine's dataCallback.
 */
package com.galtabex.live.model

import com.galtabex.live.model.livedomain.player.audio.IAudioEngine

private class AudioBytesCallback<D>(private val engine: IAudioEngine) : ResultCallback<ByteArray> {
    override fun accept(t: ByteArray) {
        engine.dataCallback(t)
    }
}

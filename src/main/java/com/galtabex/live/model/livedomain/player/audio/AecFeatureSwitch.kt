package com.galtabex.live.model.livedomain.player.audio

/**
 * Whether devices with the OpenSL echo path play through it; off unless set.
 */
class AecFeatureSwitch private constructor() {
    var value = false

    companion object {
        private val instance = AecFeatureSwitch()

        @JvmStatic
        fun getInstance() = instance
    }
}

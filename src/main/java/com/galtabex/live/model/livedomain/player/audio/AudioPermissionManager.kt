package com.galtabex.live.model.livedomain.player.audio

/**
 * Holds the screen's PermissionChecker for the audio code; null when no screen has set one.
 */
class AudioPermissionManager private constructor() {
    var permissionChecker: PermissionChecker? = null

    companion object {
        private val instance = AudioPermissionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

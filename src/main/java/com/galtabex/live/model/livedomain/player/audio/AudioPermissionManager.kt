package com.galtabex.live.model.livedomain.player.audio

/**
 * Holds the screen's PermissionChecker for the audio code; null when no screen has set one.
 */
class AudioPermissionManager private constructor() {
    var checker: PermissionChecker? = null
        private set

    fun setPermissionChecker(checker: PermissionChecker?) {
        this.checker = checker
    }

    companion object {
        private val instance = AudioPermissionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

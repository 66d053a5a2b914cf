package com.galtabex.live.model.livedomain.player.audio

/**
 * Holds the screen's PermissionChecker for the audio code; null when no screen has set one. While a checker is set
 * it is the audio manager's state source (IAudioManager): the mic request's answer, whether the mic may be used
 * (the record permission) and whether the room's audio is in use come from the checker.
 */
class AudioPermissionManager private constructor() : AudioStateSource {
    var checker: PermissionChecker? = null
        private set

    fun setPermissionChecker(checker: PermissionChecker?) {
        this.checker = checker
        IAudioManager.instance.setController(if (checker != null) this else null)
    }

    override fun setStateListener(listener: (Boolean) -> Unit) {
        checker?.requestPermission(listener)
    }

    override fun isReady(): Boolean = checker?.isAudioActive() == true

    override fun isPlaying(): Boolean = checker?.hasPermission() == true

    companion object {
        private val instance = AudioPermissionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}

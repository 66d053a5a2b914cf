package com.galtabex.live.model.livedomain.player.audio

/**
 * Asks for and reports the record permission, and whether audio is in use.
 */
interface PermissionChecker {
    fun requestPermission(callback: (Boolean) -> Unit)

    fun isAudioActive(): Boolean

    fun hasPermission(): Boolean
}

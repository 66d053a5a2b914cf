/*
 * Keeps a single hardware AcousticEchoCanceler for the process. initHardwareAec creates one on the
 * given audio session, enables it and reports whether it ended up enabled. release disables it and
 * drops the reference.
 */
package com.galtabex.live.model.livedomain.player.audio

import android.media.audiofx.AcousticEchoCanceler
import com.galtabex.live.log.doLog

object EchoCancelerHelper {
    var canceler: AcousticEchoCanceler? = null
    fun release() {
        canceler?.enabled = false
        canceler?.release()
        canceler = null
    }

    fun initHardwareAec(sessionId: Int): Boolean {
        var useHardewareAEC = false
        try {
            doLog("${this::class.java.name}", "HardwareAec check")
            if (AcousticEchoCanceler.isAvailable()) {
                doLog("${this::class.java.name}", "HardwareAec check1")
                canceler = AcousticEchoCanceler.create(sessionId)
                val enabledRet = canceler?.setEnabled(true)
                // Reports the enabled state read back from the effect, not the return code of
                // setEnabled.
                useHardewareAEC = canceler?.enabled ?: false
                doLog("${this::class.java.name}", "HardwareAec check2 enabledRet:$enabledRet aec:$canceler")
            }
        } catch (e: Exception) {
            // Any exception makes the result false, though canceler may already be set.
            doLog("${this::class.java.name}", "HardwareAec check3")
        }
        doLog("${this::class.java.name}", "HardwareAec check4 result:$useHardewareAEC")

        return useHardewareAEC
    }
}

/*
 * Plays one bundled asset sound: a new MediaPlayer is prepared asynchronously, and the shared
 * listener objects start it when it is ready and release it when it finishes or fails.
 */
package com.zenletia.galtabex.common.audio

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import com.zenletia.galtabex.KcApplicationDelegate
import java.io.IOException

/**
 * 播放assets下面的音频文件
 */
fun playAssetsAudio(name: String) {
    var afd: AssetFileDescriptor? = null
    try {
        val mp = MediaPlayer()
        afd = KcApplicationDelegate.sApp.application.assets.openFd(name)
        mp.setDataSource(afd.fileDescriptor, afd.startOffset, afd.length)
        mp.prepareAsync()
        mp.setOnPreparedListener(AudioPreparedListener)
        mp.setOnCompletionListener(AudioCompletionListener)
        mp.setOnErrorListener(AudioErrorListener)

    } catch (e: Exception) {
        // playback failures are ignored
    } finally {
        // This runs whether setup succeeded or threw; afd stays null if openFd failed.
        try {
            afd?.close()
        } catch (e: IOException) {

        }
    }
}

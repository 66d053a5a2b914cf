package com.galtabex.live.model.livedomain.player.audio

class AudioPlayerSelector : IAudioPlayer {
    private var currentPlayer: IAudioPlayer? = null
    private val alternatePlayer: IAudioPlayer = KcAudioPlayer()
    private val audioTrackPlayer: IAudioPlayer = AudioTrackPlayer()
    /**
     * Player selection runs once, on whichever of start or setCallback comes first; later calls
     * reuse the chosen player.
     */
    private var started = false

    fun selectPlayer() {
        val isBugMachine = AudioController.isAecSupported()
        currentPlayer = if (isBugMachine && AecFeatureSwitch.getInstance().value) {
            // This releases the shared AudioTrack held by AudioController, since the track player
            // will not be used.
            audioTrackPlayer.release()
            alternatePlayer
        } else {
            audioTrackPlayer
        }
    }

    fun write(data: ByteArray) {
        (currentPlayer as? AudioTrackPlayer)?.write(data)
    }

    override fun start() {
        if (!started) {
            started = true
            selectPlayer()
        }
        currentPlayer?.start()
    }

    override fun setCallback(callback: (size: Int) -> ByteArray) {
        if (!started) {
            started = true
            selectPlayer()
        }
        currentPlayer?.setCallback(callback)
    }

    override fun stop() {
        currentPlayer?.stop()
    }

    override fun release() {
        // Both are released whichever one was selected.
        alternatePlayer.release()
        audioTrackPlayer.release()
    }
}

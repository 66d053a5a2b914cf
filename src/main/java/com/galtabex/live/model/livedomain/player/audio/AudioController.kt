/*
 * Keeps the room's audio objects in one place and builds them on demand: createMediaAudioTools and
 * createCallAudioTools make a track or recorder only when the current one is missing or not
 * initialized. getAudioTrack hands out the track picked by updateAudioTrack and falls back to the
 * media track. startRecorder and stopRecorder share the volatile recording flag with the mic
 * thread. release tears down the call side and the OpenSL engine but keeps the media track for
 * playback.
 */
package com.galtabex.live.model.livedomain.player.audio

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.AudioTrack
import android.media.MediaRecorder
import com.galtabex.live.Env
import com.galtabex.live.log.doLog
import com.galtabex.live.model.livedomain.player.audio.echocancel.WebrtcEchoCanceller
import com.galtabex.live.opensl.OpenslInterFace
import kotlin.concurrent.thread

/**
 * The live room's audio devices: the media track (playback), the call track and recorder (while
 * speaking), the optional OpenSL engine, speaker/headset routing, the echo canceller and the
 * player's own gain. All audio is 48 kHz mono 16-bit PCM.
 */
object AudioController {
    private const val TAG = "AudioController"
    private const val SAMPLE_RATE = 48000
    /**
     * 480 samples of 16-bit mono, which is 10 ms at 48 kHz (48000 × 2 bytes/s × 0.01 s = 960); it
     * is also the mic read size and the frame size given to OpenSL.
     */
    private const val FRAME_BYTES = 960

    private var normalAudioTrack: AudioTrack? = null
    private var callAudioTrack: AudioTrack? = null
    private var audioTrack: AudioTrack? = null
    private var audioRecord: AudioRecord? = null
    private var opensl: OpenslInterFace? = null
    /**
     * Written by startRecorder and stopRecorder on the caller's thread and read by the mic
     * thread's loop, hence volatile.
     */
    @Volatile
    private var recording = false
    /**
     * Gain handed out by getPcmVol; stored as given, with no clamping here.
     */
    private var pcmVol = 1.0f

    /**
     * True while the software echo canceller runs on the mic and speaker data.
     */
    private var firstCheck = false

    val echoCancellerOperator by lazy { WebrtcEchoCanceller() }

    private val audioManager: AudioManager
        get() = Env.sApp.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    fun getAudioTrackMinBuffer(): Int =
            AudioTrack.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT)

    private fun createTrack(streamType: Int) = AudioTrack(streamType, SAMPLE_RATE, AudioFormat.CHANNEL_OUT_MONO,
            AudioFormat.ENCODING_PCM_16BIT, getAudioTrackMinBuffer() * 2, AudioTrack.MODE_STREAM)

    /**
     * A null track, or one whose construction failed (state not STATE_INITIALIZED), counts as
     * unusable and gets rebuilt.
     */
    private fun AudioTrack?.usable() = this != null && state == AudioTrack.STATE_INITIALIZED

    fun createMediaAudioTools() {
        if (!normalAudioTrack.usable()) {
            normalAudioTrack = createTrack(AudioManager.STREAM_MUSIC)
        }
    }

    /**
     * The call track and the recorder. The system canceller is used when it is forced and works;
     * otherwise the software canceller runs (firstCheck).
     */
    fun createCallAudioTools() {
        if (!callAudioTrack.usable()) {
            callAudioTrack = createTrack(AudioManager.STREAM_VOICE_CALL)
        }
        if (audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
            audioRecord?.release()
            val minBuffer = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT)
            audioRecord = AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, maxOf(minBuffer, FRAME_BYTES) * 2)
            // forceSystemAec is checked first, so the hardware canceller is only tried when
            // forced; in this method firstCheck is set only when the recorder is rebuilt.
            val systemAec = Env.forceSystemAec && EchoCancelerHelper.initHardwareAec(audioRecord!!.audioSessionId)
            firstCheck = !systemAec
        }
    }

    fun initOpensl() {
        if (opensl == null) {
            // Created once; later calls keep the same engine until release clears it.
            opensl = OpenslInterFace().also { it.init(SAMPLE_RATE, FRAME_BYTES) }
        }
    }

    fun isAecSupported(): Boolean = opensl != null

    fun getAudioRecord(): AudioRecord? = audioRecord

    fun getNormalAudioTrack(): AudioTrack? = normalAudioTrack

    fun getCallAudioTrack(): AudioTrack? = callAudioTrack

    /**
     * The track that playback writes to from now on.
     */
    fun updateAudioTrack(track: AudioTrack?) {
        doLog(TAG, "updateAudioTrack:$track")
        audioTrack = track
    }

    /**
     * The shared playback track; the media track until another one is picked.
     */
    fun getAudioTrack(): AudioTrack? {
        if (!audioTrack.usable()) {
            // Falls back to the media track when the chosen one is null or not initialized, for
            // example after updateAudioTrack(null).
            createMediaAudioTools()
            audioTrack = normalAudioTrack
        }
        return audioTrack
    }

    fun getPcmVol(): Float = pcmVol

    fun setPcmVol(volume: Float) {
        pcmVol = volume
    }

    fun isBTConnected(): Boolean =
            BluetoothAdapter.getDefaultAdapter()?.getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_CONNECTED

    fun updateSpeakerState() {
        // Either kind of headset turns the speakerphone off; with neither, sound goes to the
        // speaker.
        if (audioManager.isWiredHeadsetOn || isBTConnected()) switchToHeadset() else switchToSpeaker()
    }

    fun switchToHeadset() {
        audioManager.isSpeakerphoneOn = false
    }

    fun switchToSpeaker() {
        audioManager.isSpeakerphoneOn = true
    }

    fun isFirstCheck() = firstCheck

    fun setFirstCheck(check: Boolean) {
        firstCheck = check
    }

    fun processMic(mic: ByteArray): ByteArray? = echoCancellerOperator.processMic(mic)

    fun processSpeaker(speaker: ByteArray) = echoCancellerOperator.processSpeaker(speaker)

    fun setSpeakerDataCallBack(callback: (Int) -> ByteArray) {
        // Before initOpensl or after release there is no engine, and the callback is dropped.
        opensl?.speakerDataCallBack = callback
    }

    fun startPlay() {
        opensl?.startPlay()
    }

    fun stopPlay() {
        opensl?.stopPlay()
    }

    fun isRecording() = recording

    /**
     * Mic data in 10 ms chunks: from OpenSL when the device's delay item says so, otherwise read
     * from the recorder on a thread of its own.
     */
    fun startRecorder(callback: (ByteArray) -> Unit) {
        if (recording) return
        // Set before either path so a second call returns early; it is cleared again below when no
        // recorder exists, and the callback is then never called.
        recording = true
        val engine = opensl
        // A null delay item counts as false, so only an explicit useOpenslRecord picks OpenSL.
        if (engine != null && Env.sDelayItem?.useOpenslRecord == true) {
            engine.micDataCallBack = { callback(it) }
            engine.startRecord()
            return
        }
        val record = audioRecord ?: run { recording = false; return }
        record.startRecording()
        thread(name = "mic") {
            val buffer = ByteArray(FRAME_BYTES)
            while (recording) {
                val read = record.read(buffer, 0, buffer.size)
                // The buffer is reused for every read, so each callback gets its own copy trimmed
                // to the bytes read; zero or negative results are skipped.
                if (read > 0) callback(buffer.copyOf(read))
            }
        }
    }

    fun stopRecorder() {
        if (!recording) return
        // Clearing the flag ends the mic thread's loop after its current read.
        recording = false
        opensl?.stopRecord()
        if (audioRecord?.recordingState == AudioRecord.RECORDSTATE_RECORDING) audioRecord?.stop()
    }

    fun release() {
        stopRecorder()
        audioRecord?.release()
        audioRecord = null
        // Points playback back at the media track so getAudioTrack won't hand out the call track
        // released below.
        if (audioTrack === callAudioTrack) audioTrack = normalAudioTrack
        callAudioTrack?.release()
        callAudioTrack = null
        opensl?.releaseLib()
        opensl = null
        EchoCancelerHelper.release()
        firstCheck = false
    }
}

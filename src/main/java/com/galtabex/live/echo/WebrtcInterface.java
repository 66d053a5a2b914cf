package com.galtabex.live.echo;

/**
 * Java bridge for the native webrtc_echo library (WebrtcEchoCanceller loads it): 16-bit PCM
 * frames from the speaker and the microphone, the echo taken out of the microphone's.
 */
public class WebrtcInterface {

    public native void open(int sampleRate);

    public native void release();

    public native void reset();

    /** The microphone frame with the speaker's echo removed; delay is the playback delay in ms. */
    public native byte[] processMic(byte[] mic, int delay);

    public native void processSpeaker(byte[] speaker);
}

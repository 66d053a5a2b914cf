// Stand-in for the live module's native OpusCodec: written from the project's calls; not the library.
package com.xk.kc.live.opus;

import android.util.Log;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusDecoder;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

/**
 * Opus for 48 kHz mono 16-bit little-endian PCM, done by the pure-Java Concentus codec. Encoded
 * data is a run of frames, each one length byte followed by that many bytes of Opus packet.
 */
public class OpusCodec {

    private static final String TAG = "OpusCodec";
    private static final int SAMPLE_RATE = 48000;
    private static final int CHANNELS = 1;
    private static final int MAX_PACKET = 255;
    /** 120 ms, the longest Opus frame. */
    private static final int MAX_FRAME_SAMPLES = 5760;

    private static OpusEncoder encoder;
    private static OpusDecoder decoder;

    /** Makes a new encoder. */
    public static synchronized void init() {
        try {
            encoder = new OpusEncoder(SAMPLE_RATE, CHANNELS, OpusApplication.OPUS_APPLICATION_VOIP);
            encoder.setBitrate(32000);
        } catch (OpusException e) {
            Log.e(TAG, "encoder init failed", e);
        }
    }

    /** Makes a new decoder, dropping the state of the last stream. */
    public static synchronized void initDecoder() {
        try {
            decoder = new OpusDecoder(SAMPLE_RATE, CHANNELS);
        } catch (OpusException e) {
            Log.e(TAG, "decoder init failed", e);
        }
    }

    /**
     * Encodes pcm in frames of frameSize samples into out.
     *
     * @return the number of bytes written to out
     */
    public static synchronized int encode(int frameSize, byte[] pcm, byte[] out) {
        if (encoder == null) {
            init();
        }
        short[] samples = new short[frameSize];
        byte[] packet = new byte[MAX_PACKET];
        int outPos = 0;
        for (int inPos = 0; inPos + frameSize * 2 <= pcm.length; inPos += frameSize * 2) {
            for (int i = 0; i < frameSize; i++) {
                samples[i] = (short) ((pcm[inPos + 2 * i] & 0xff) | (pcm[inPos + 2 * i + 1] << 8));
            }
            int len;
            try {
                len = encoder.encode(samples, 0, frameSize, packet, 0, MAX_PACKET);
            } catch (OpusException e) {
                Log.e(TAG, "encode failed", e);
                break;
            }
            if (outPos + 1 + len > out.length) {
                break;
            }
            out[outPos++] = (byte) len;
            System.arraycopy(packet, 0, out, outPos, len);
            outPos += len;
        }
        return outPos;
    }

    /**
     * Decodes the length-prefixed frames in data into out as PCM, scaled by volume (1 keeps the
     * level). An empty frame is filled in by the decoder's loss concealment.
     *
     * @return the number of PCM bytes written to out
     */
    public static synchronized int decode(int frameSize, byte[] data, byte[] out, float volume) {
        if (decoder == null) {
            initDecoder();
        }
        short[] samples = new short[MAX_FRAME_SAMPLES];
        int outPos = 0;
        int pos = 0;
        while (pos < data.length) {
            int len = data[pos] & 0xff;
            pos++;
            if (pos + len > data.length) {
                break;
            }
            int count;
            try {
                count = len == 0
                        ? decoder.decode(null, 0, 0, samples, 0, frameSize, false)
                        : decoder.decode(data, pos, len, samples, 0, MAX_FRAME_SAMPLES, false);
            } catch (OpusException e) {
                Log.e(TAG, "decode failed", e);
                break;
            }
            pos += len;
            if (outPos + count * 2 > out.length) {
                break;
            }
            for (int i = 0; i < count; i++) {
                int v = Math.round(samples[i] * volume);
                v = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, v));
                out[outPos++] = (byte) v;
                out[outPos++] = (byte) (v >> 8);
            }
        }
        return outPos;
    }
}

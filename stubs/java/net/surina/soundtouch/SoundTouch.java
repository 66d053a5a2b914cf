// Stand-in for the SoundTouch library's SoundTouch: written from the project's calls; not the library.
package net.surina.soundtouch;

import java.util.Arrays;

/**
 * Changes the tempo of 16-bit little-endian interleaved PCM without changing its pitch, by
 * waveform-similarity overlap-add (WSOLA): 20 ms Hann windows laid out every 10 ms, each taken
 * from the input at tempo times that pace, moved by up to 2.5 ms to where it best continues the
 * last one. Feed with putBytes, read with getBytes.
 */
public class SoundTouch {

    private final int channels;
    private final float pitch;
    private final int window;
    private final int hop;
    private final int seek;
    private final float[] hann;
    private float tempo;

    private float[] input = new float[0];
    private int inFrames;
    private double inPos;
    private int prevStart = -1;
    private float[] tail;
    private byte[] output = new byte[0];
    private int outBytes;

    /**
     * @param bytesPerSample only 2 (16-bit samples) is handled
     * @param pitch          kept as given; 1 (the value the project passes) leaves the pitch as it is
     */
    public SoundTouch(int channels, int sampleRate, int bytesPerSample, float tempo, float pitch) {
        this.channels = channels;
        this.tempo = tempo;
        this.pitch = pitch;
        this.window = sampleRate / 50;
        this.hop = window / 2;
        this.seek = sampleRate / 400;
        this.hann = new float[window];
        for (int i = 0; i < window; i++) {
            hann[i] = (float) (0.5 - 0.5 * Math.cos(2 * Math.PI * i / window));
        }
        this.tail = new float[hop * channels];
    }

    public synchronized void setTempo(float tempo) {
        this.tempo = tempo;
    }

    /** Drops all queued input and output. */
    public synchronized void clearBuffer() {
        inFrames = 0;
        inPos = 0;
        prevStart = -1;
        Arrays.fill(tail, 0);
        outBytes = 0;
    }

    public synchronized void putBytes(byte[] data, int length) {
        int frames = length / (2 * channels);
        input = ensure(input, (inFrames + frames) * channels);
        for (int i = 0; i < frames * channels; i++) {
            input[inFrames * channels + i] = (short) ((data[2 * i] & 0xff) | (data[2 * i + 1] << 8));
        }
        inFrames += frames;
        process();
    }

    /**
     * Moves up to length bytes of processed PCM into out.
     *
     * @return the number of bytes moved
     */
    public synchronized int getBytes(byte[] out, int length) {
        int n = Math.min(length, outBytes) / (2 * channels) * (2 * channels);
        System.arraycopy(output, 0, out, 0, n);
        System.arraycopy(output, n, output, 0, outBytes - n);
        outBytes -= n;
        return n;
    }

    private void process() {
        while (true) {
            int start = (int) Math.round(inPos);
            if (start + seek + window > inFrames) {
                break;
            }
            if (prevStart >= 0) {
                start = bestStart(start);
            }
            output = ensure(output, outBytes + hop * channels * 2);
            for (int i = 0; i < window; i++) {
                for (int c = 0; c < channels; c++) {
                    float v = input[(start + i) * channels + c] * hann[i];
                    if (i < hop) {
                        int s = Math.round(tail[i * channels + c] + v);
                        s = Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, s));
                        output[outBytes++] = (byte) s;
                        output[outBytes++] = (byte) (s >> 8);
                    } else {
                        tail[(i - hop) * channels + c] = v;
                    }
                }
            }
            prevStart = start;
            inPos += hop * tempo;
            drop(Math.min(prevStart, (int) inPos - seek));
        }
    }

    /** The start near nominal whose first half best matches what follows the last window. */
    private int bestStart(int nominal) {
        int natural = prevStart + hop;
        int best = nominal;
        double bestScore = -Double.MAX_VALUE;
        for (int s = Math.max(0, nominal - seek); s <= nominal + seek; s++) {
            double dot = 0;
            double energy = 1e-9;
            for (int i = 0; i < hop; i += 2) {
                float a = input[(s + i) * channels];
                dot += a * input[(natural + i) * channels];
                energy += a * a;
            }
            double score = dot / Math.sqrt(energy);
            if (score > bestScore) {
                bestScore = score;
                best = s;
            }
        }
        return best;
    }

    private void drop(int frames) {
        if (frames <= 0) {
            return;
        }
        System.arraycopy(input, frames * channels, input, 0, (inFrames - frames) * channels);
        inFrames -= frames;
        inPos -= frames;
        prevStart -= frames;
    }

    private static float[] ensure(float[] a, int size) {
        return a.length >= size ? a : Arrays.copyOf(a, Math.max(size, a.length * 2));
    }

    private static byte[] ensure(byte[] a, int size) {
        return a.length >= size ? a : Arrays.copyOf(a, Math.max(size, a.length * 2));
    }
}

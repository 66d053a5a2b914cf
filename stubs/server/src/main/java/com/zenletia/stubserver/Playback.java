/*
 * Stands in for the recording store of finished live rooms: the meta file and the chip slices the app's
 * playback reads (ChipDataSource, ChipSeekLoader), in the layouts the app parses: the meta file in the
 * protobuf wire format of its file schema (Metadata {meta {roomID, duration, clipStart, clipEnd, version},
 * mediaIndex [{timeline, slice}]}), a slice as a run of live frames (magic 'L', version 1, protocol, time line,
 * body length, reserve; little-endian) of protocol 30010, each body a 4-byte time stamp and length-prefixed
 * Opus packets. The recording is a plain tone: 10 ms packets of 48 kHz mono, encoded with Concentus.
 */
package com.zenletia.stubserver;

import io.github.jaredmdobson.concentus.OpusApplication;
import io.github.jaredmdobson.concentus.OpusEncoder;
import io.github.jaredmdobson.concentus.OpusException;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class Playback {

    /** One slice a 10 s of the room, one frame a 100 ms, one Opus packet a 10 ms. */
    static final int SLICE_MS = 10_000;
    private static final int FRAME_MS = 100;
    private static final int PACKET_SAMPLES = 480;

    private Playback() {
    }

    static String sliceName(String roomId, int index) {
        return roomId + "-" + index + ".chip";
    }

    static byte[] meta(String roomId, int durationMs) {
        ByteArrayOutputStream index = new ByteArrayOutputStream();
        for (int i = 0; i * SLICE_MS < durationMs; i++) {
            index.writeBytes(Frames.message(2, Frames.message(1, i * SLICE_MS, 5, sliceName(roomId, i))));
        }
        byte[] meta = Frames.message(1, roomId, 2, durationMs, 3, 0, 4, durationMs, 5, 1);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(Frames.message(1, meta));
        out.writeBytes(index.toByteArray());
        return out.toByteArray();
    }

    /** The slice's frames from index * SLICE_MS on, up to the room's end. */
    static byte[] slice(int index, int durationMs) {
        try {
            OpusEncoder encoder = new OpusEncoder(48000, 1, OpusApplication.OPUS_APPLICATION_AUDIO);
            encoder.setBitrate(32000);
            short[] pcm = new short[PACKET_SAMPLES];
            byte[] packet = new byte[255];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int end = Math.min((index + 1) * SLICE_MS, durationMs);
            for (int t = index * SLICE_MS; t < end; t += FRAME_MS) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                body.writeBytes(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(t).array());
                for (int p = 0; p < FRAME_MS / 10; p++) {
                    for (int i = 0; i < PACKET_SAMPLES; i++) {
                        long n = (long) (t + p * 10) * 48 + i;
                        pcm[i] = (short) (8000 * Math.sin(2 * Math.PI * 440 * n / 48000.0));
                    }
                    int len = encoder.encode(pcm, 0, PACKET_SAMPLES, packet, 0, packet.length);
                    body.write(len);
                    body.write(packet, 0, len);
                }
                byte[] b = body.toByteArray();
                out.writeBytes(ByteBuffer.allocate(12).order(ByteOrder.LITTLE_ENDIAN).put((byte) 'L').put((byte) 1)
                        .putShort((short) 30010).putInt(t).putShort((short) b.length).putShort((short) 0).array());
                out.writeBytes(b);
            }
            return out.toByteArray();
        } catch (OpusException e) {
            throw new IllegalStateException(e);
        }
    }
}

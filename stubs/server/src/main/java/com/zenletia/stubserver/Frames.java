/*
 * Stands in for the chat server's framing: the frames the app's classroom chat sends and reads
 * (byte 1, int length, int head length (little-endian), head {protocol = 1, timeLine = 2}, packet),
 * with the protobuf wire format of the app's own packet schema (field numbers as the app's
 * discuss packets declare them): varints and length-delimited fields only.
 */
package com.zenletia.stubserver;

import com.zenletia.stubserver.StubServer.ApiError;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Frames {

    private Frames() {
    }

    /** One decoded frame: its protocol, time line and packet fields (field number -> values). */
    record Frame(int protocol, int timeLine, Map<Integer, List<Object>> fields) {
        String str(int field) {
            List<Object> v = fields.get(field);
            return v == null ? "" : new String((byte[]) v.get(0), StandardCharsets.UTF_8);
        }

        long num(int field) {
            List<Object> v = fields.get(field);
            return v == null ? 0 : (Long) v.get(0);
        }

        List<Object> all(int field) {
            return fields.getOrDefault(field, List.of());
        }
    }

    static Frame read(byte[] raw) {
        try {
            ByteBuffer b = ByteBuffer.wrap(raw).order(ByteOrder.LITTLE_ENDIAN);
            if (b.get() != 1) {
                throw new ApiError(400, "不是讨论区的帧");
            }
            int all = b.getInt();
            int headLen = b.getInt();
            byte[] head = new byte[headLen];
            byte[] body = new byte[all - 4 - headLen];
            b.get(head).get(body);
            Map<Integer, List<Object>> h = fields(head);
            Frame f = new Frame(0, 0, h);
            return new Frame((int) f.num(1), (int) f.num(2), fields(body));
        } catch (RuntimeException e) {
            throw e instanceof ApiError ? e : new ApiError(400, "帧格式错误");
        }
    }

    /** field number -> values: Long for a varint, byte[] for a length-delimited field. */
    static Map<Integer, List<Object>> fields(byte[] data) {
        Map<Integer, List<Object>> out = new HashMap<>();
        ByteBuffer b = ByteBuffer.wrap(data);
        while (b.hasRemaining()) {
            long key = varint(b);
            Object v;
            if ((key & 7) == 0) {
                v = varint(b);
            } else if ((key & 7) == 2) {
                byte[] d = new byte[(int) varint(b)];
                b.get(d);
                v = d;
            } else {
                throw new ApiError(400, "不支持的字段类型");
            }
            out.computeIfAbsent((int) (key >>> 3), k -> new ArrayList<>()).add(v);
        }
        return out;
    }

    private static long varint(ByteBuffer b) {
        long v = 0;
        for (int shift = 0; ; shift += 7) {
            byte x = b.get();
            v |= (long) (x & 0x7f) << shift;
            if (x >= 0) {
                return v;
            }
        }
    }

    /** Writes protobuf fields: a Float as fixed32, a Long/Integer as a varint, a String or byte[] length-delimited; null skipped. */
    static byte[] message(Object... fieldValues) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < fieldValues.length; i += 2) {
            int field = (Integer) fieldValues[i];
            Object v = fieldValues[i + 1];
            if (v instanceof Float) {
                writeVarint(out, (long) field << 3 | 5);
                int bits = Float.floatToIntBits((Float) v);
                for (int shift = 0; shift < 32; shift += 8) {
                    out.write(bits >>> shift & 0xff);
                }
            } else if (v instanceof Number) {
                writeVarint(out, (long) field << 3);
                writeVarint(out, ((Number) v).longValue());
            } else if (v != null) {
                byte[] d = v instanceof String ? ((String) v).getBytes(StandardCharsets.UTF_8) : (byte[]) v;
                writeVarint(out, (long) field << 3 | 2);
                writeVarint(out, d.length);
                out.write(d, 0, d.length);
            }
        }
        return out.toByteArray();
    }

    private static void writeVarint(ByteArrayOutputStream out, long v) {
        while ((v & ~0x7fL) != 0) {
            out.write((int) (v & 0x7f) | 0x80);
            v >>>= 7;
        }
        out.write((int) v);
    }

    static byte[] frame(int protocol, int timeLine, byte[] packet) {
        byte[] head = message(1, protocol, 2, timeLine);
        ByteBuffer b = ByteBuffer.allocate(1 + 4 + 4 + head.length + packet.length).order(ByteOrder.LITTLE_ENDIAN);
        b.put((byte) 1).putInt(4 + head.length + packet.length).putInt(head.length).put(head).put(packet);
        return b.array();
    }
}

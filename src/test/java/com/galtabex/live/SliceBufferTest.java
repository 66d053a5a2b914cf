/*
 * Checks that Md5UtilsKt.sliceBuffer cuts a buffer from a start offset up to an end offset, with
 * the slice's index 0 at the start.
 */
package com.galtabex.live;

import static org.junit.Assert.assertEquals;

import java.nio.ByteBuffer;

import org.junit.Test;

public class SliceBufferTest {
    @Test
    public void aSliceHoldsOnlyItsPlane() {
        byte[] frame = new byte[24];
        // Each byte holds its own index, so a value read from the slice names the offset it came
        // from: 4 remaining is 20 minus 16, and get(0) is byte 16.
        for (int i = 0; i < frame.length; i++) frame[i] = (byte) i;
        // A 4x4 I420 frame: U is bytes 16..19.
        ByteBuffer u = Md5UtilsKt.sliceBuffer(ByteBuffer.wrap(frame), 16, 20);
        assertEquals(4, u.remaining());
        assertEquals(16, u.get(0));
        assertEquals(19, u.get(3));
    }
}

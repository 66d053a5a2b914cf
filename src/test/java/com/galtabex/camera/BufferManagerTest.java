/*
 * Checks that BufferManager hands out no buffer before initBuffer or after release, and that in
 * between it alternates between its buffers.
 */
package com.galtabex.camera;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;

import org.junit.Test;

public class BufferManagerTest {
    @Test
    public void buffersComeInTurnOnlyBetweenInitAndRelease() {
        // The count of 2 is why the third nextBuffer call below returns the first buffer again.
        BufferManager manager = new BufferManager(2);
        assertNull(manager.nextBuffer());
        manager.initBuffer(4, 4);
        ByteBuffer first = manager.nextBuffer();
        assertNotSame(first, manager.nextBuffer());
        assertSame(first, manager.nextBuffer());
        // The decoder refuses a buffer no larger than the frame (4x4 I420 = 24 bytes).
        assertTrue(first.capacity() > 24);
        manager.release();
        // After release the manager is back to its uninitialised answer of null.
        assertNull(manager.nextBuffer());
    }
}

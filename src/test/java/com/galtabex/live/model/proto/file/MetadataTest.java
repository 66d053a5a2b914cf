/*
 * Builds a Metadata with its three kinds of nested message, writes it to bytes and parses it back.
 * Equality covers every field, and one hot spot and the printed index node are checked by hand.
 */
package com.galtabex.live.model.proto.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** A playback file's metadata read back from its bytes, and printed (reflection over every field). */
public class MetadataTest {

    @Test
    public void metadataReadsBackAndPrints() throws Exception {
        Metadata metadata = Metadata.newBuilder()
                .setMeta(Meta.newBuilder().setRoomID("r1").setClipStart(1000).setClipEnd(61000))
                .addMediaIndex(IndexNode.newBuilder().setTimeline(5).setSlice("a.kc").setMD5("m"))
                .addHotSpots(HotSpot.newBuilder().setTimeline(2000).setText("key point"))
                .build();

        Metadata back = Metadata.parseFrom(metadata.toByteArray());

        assertEquals(metadata, back);
        assertEquals("key point", back.getHotSpots(0).getText());
        // Protobuf's text form prints a string field as its name, a colon and the quoted value, so
        // this shows the nested index node was printed.
        assertTrue(back.toString().contains("slice: \"a.kc\""));
    }
}

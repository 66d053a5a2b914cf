/*
 * Builds real frames with the codecs the live socket uses (a chat packet in discuss encoding, a
 * native error packed by DataParser, and a heartbeat ping) and feeds them to a ParserGroup. One
 * test splits the bytes across two parse calls to check that a partial frame is kept until it is
 * complete. The other calls splitPackages on a group named playback and reads the sequenced heads.
 */
package com.galtabex.live.model.livedomain.ver2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtabex.live.discuss.packet.DownDiscussMessage;
import com.galtabex.live.discuss.packet.DownDiscussMessagePacket;
import com.galtabex.live.discuss.packet.ProtocolType;
import com.galtabex.live.discuss.packet.RoleType;
import com.galtabex.live.model.bean.BasePb;
import com.galtabex.live.model.codec.MessageRegistry;
import com.galtabex.live.model.codec2.DataParser;
import com.galtabex.live.model.livedomain.ver2.parser.DiscussHeader;
import com.galtabex.live.model.livedomain.ver2.parser.DiscussMsg;
import com.galtabex.live.model.livedomain.ver2.parser.DownMsg;
import com.galtabex.live.model.livedomain.ver2.parser.RacketPacket;
import com.galtabex.live.model.proto.message.NativeError;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The socket byte stream as ParserGroup splits it: chat frames, old-format frames, heartbeats. */
@RunWith(RobolectricTestRunner.class)
public class ParserGroupTest {

    /**
     * One teacher chat message; as a protobuf message it compares by value, so decoded data can be
     * checked with assertEquals.
     */
    private static final DownDiscussMessagePacket CHAT = DownDiscussMessagePacket.newBuilder()
            .addMessages(DownDiscussMessage.newBuilder().setMsgId(5).setUserName("t").setMessage("hi")
                    .setRole(RoleType.teacher))
            .build();

    /**
     * Joins arrays in order: the first pass sums the lengths, and the second copies each part at
     * the running offset, so parts of 3 and 5 bytes give 8 bytes with the second part starting at
     * index 3.
     */
    private static byte[] concat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] all = new byte[n];
        n = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, all, n, p.length);
            n += p.length;
        }
        return all;
    }

    /** A frame cut across two reads waits for the rest; three kinds of frame in one read all come out. */
    @Test
    public void framesSplitAcrossReadsComeOutWhole() {
        byte[] chat = DiscussMsg.Companion.encodeWithType(ProtocolType.downDiscussMessagePacket, 42, CHAT);
        byte[] error = DataParser.INSTANCE.packMessage(MessageRegistry.NATIVE_ERROR,
                NativeError.newBuilder().setCode(9001).build().toByteArray());
        byte[] ping = new HeartBeatPingPong(HeartBeatType.PING, true).getBytes();
        byte[] all = concat(chat, error, ping);
        ParserGroup group = new ParserGroup("test");

        // The first 6 bytes end inside the chat frame, so nothing comes out yet; the group must
        // keep them and join them to the next read.
        assertTrue(group.parse(Arrays.copyOf(all, 6)).isEmpty());
        List<DownMsg<?, ?>> msgs = group.parse(Arrays.copyOfRange(all, 6, all.length));

        // The rest of the bytes completes the chat frame and carries the other two frames whole,
        // and all three come back in stream order.
        assertEquals(3, msgs.size());
        DiscussHeader head = (DiscussHeader) msgs.get(0).getHead();
        assertEquals(ProtocolType.downDiscussMessagePacket, head.getHead().getProtocol());
        assertEquals(42, head.getHead().getTimeLine());
        assertEquals(CHAT, msgs.get(0).getData());
        // The error frame's head is a BasePb carrying the registry id it was packed with.
        assertEquals(MessageRegistry.NATIVE_ERROR, ((BasePb<?>) msgs.get(1).getHead()).protocolId);
        assertEquals(9001, ((NativeError) msgs.get(1).getData()).getCode());
        // The ping is checked only by the type of its head.
        assertTrue(msgs.get(2).getHead() instanceof BaseHeadData);
    }

    /** Playback chat: each frame is handed out with a RacketPacket head, numbered in order. */
    @Test
    public void playbackChatFramesBecomeNumberedPackets() {
        byte[] one = DiscussMsg.Companion.encodeWithType(ProtocolType.downDiscussMessagePacket, 7, CHAT);
        List<DownMsg<?, ?>> packets = new ParserGroup("playback").splitPackages(concat(one, one));

        assertEquals(2, packets.size());
        // Both frames are identical, so only the sequence tells them apart: the second gets 1, and
        // the timeline 7 passed to encodeWithType comes back in its head.
        assertEquals(1L, ((RacketPacket) packets.get(1).getHead()).getSequence());
        assertEquals(7, ((RacketPacket) packets.get(1).getHead()).getHead().getTimeLine());
        assertEquals(CHAT, packets.get(1).getData());
    }
}

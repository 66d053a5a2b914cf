/*
 * Feeds DiscussDataLooper four messages in playback mode and reads what it delivers through its
 * callback. The player's timeline comes from a field that the test moves forward after a pause.
 * After seekComplete, the test waits on a latch for the first non-empty delivery, releases the
 * looper and compares what was delivered.
 */
package com.galtabex.discuss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galtabex.discuss.common.bean.LiveType;
import com.galtabex.discuss.common.bean.Message;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Playback chat: messages come out by the player's timeline, older ones are dropped. */
@RunWith(RobolectricTestRunner.class)
public class DiscussDataLooperTest {
    /**
     * Volatile because the test thread writes it while deliveries, and so getTimeline calls,
     * happen off the test thread, as the latch wait shows.
     */
    private volatile long timeline = 100_000;

    private static Message at(long timeLine) {
        // The timeline value is used for both the message's timeline and its last field, and
        // appears in its text as "t" plus the value.
        return new Message(timeLine, "u", "t" + timeLine, null, "1", 0, 0, timeLine);
    }

    @Test
    public void playbackDeliversByTimelineAndDropsMessagesLeftBehind() throws Exception {
        List<Message> delivered = new ArrayList<>();
        CountDownLatch got = new CountDownLatch(1);
        DiscussDataLooper looper = new DiscussDataLooper(LiveType.PLAY_BACK_ONLINE, new DiscussDataLooper.DiscussDataLooperCallback() {
            public void onDataReady(List<Message> dataList) {
                // Empty lists are skipped, so the latch opens only on a delivery that holds
                // messages.
                if (!dataList.isEmpty()) {
                    delivered.addAll(dataList);
                    got.countDown();
                }
            }
            public void seekTo(long beginTime) { }
            public void onSeekComplete() { }
            public long getTimeline() { return timeline; }
        });
        // 50 s is before the timeline (100 s) when added: never queued.
        looper.addData(Arrays.asList(at(150_000), at(120_000), at(400_000), at(50_000)));
        // Gives the looper 800 ms with the timeline still at 100 s before it moves.
        Thread.sleep(800);
        timeline = 200_000;
        // Signalled only after the timeline field has moved to 200 s, so the looper reads the new
        // position.
        looper.seekComplete();
        assertTrue(got.await(3, TimeUnit.SECONDS));
        // Released once a delivery has arrived, so no later delivery can change the list during
        // the assertion.
        looper.release();
        // 120 s is more than 60 s behind 200 s: dropped; 400 s is still ahead.
        assertEquals(Arrays.asList(at(150_000)), delivered);
    }
}

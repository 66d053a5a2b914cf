/*
 * Checks that lesson 5013's link yields a classroom bean typed as a recorded lesson played online
 * for room r5013. It then builds the classroom and waits until the audio output has counted enough
 * loud samples to show that the recording really plays.
 */
package com.zenletia.galtabex.calendar.netstate;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import com.galtabex.classroom.model.bean.ClassroomBean;
import com.galtabex.classroom.model.bean.VideoType;
import com.galtabex.classroom.view.ClassroomActivity;
import com.galtabex.discuss.common.bean.LiveType;
import com.zenletia.galtabex.TestBackend;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The openPlayer link of a recorded lesson (liveType 4, 发音精讲 of course 103) opens the classroom as a recorded
 * lesson played online, which plays the room's recording from the stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordedLessonTest {

    @Test
    public void recordedLessonPlaysItsRecording() throws Exception {
        // The counter is set up before the activity starts, so no sample the player writes goes
        // uncounted.
        AtomicInteger loud = TestBackend.countLoudSamples();
        TestBackend.start();
        TestBackend.bindDownloader();
        TestBackend.logIn("13800000002", "exam456", 10002);
        TestBackend.onWifiWithStorage();

        long now = System.currentTimeMillis();
        // An end time 44 h before now means the lesson is over.
        Intent next = TestBackend.openLesson("5013", "发音精讲", now - 45 * 3_600_000L, now - 44 * 3_600_000L);
        ClassroomBean bean = (ClassroomBean) next.getSerializableExtra("extras_classroom");
        assertEquals(VideoType.VIDEO_RECORD, bean.getVideoType());
        assertEquals(LiveType.RECORD_ONLINE, bean.getLiveType());
        assertEquals("r5013", bean.getRoomId());

        Robolectric.buildActivity(ClassroomActivity.class, next).setup();
        waitFor(() -> {
            // Each poll moves the main looper's clock on 20 ms, so the player's and downloader's
            // delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return loud.get() > 48000;
        });
    }
}

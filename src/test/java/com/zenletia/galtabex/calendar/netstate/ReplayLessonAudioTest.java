package com.zenletia.galtabex.calendar.netstate;

import static com.zenletia.galtabex.TestBackend.tapAsUser;
import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.galtabex.classroom.R;
import com.galtabex.classroom.databinding.PlayerInteractiveBinding;
import com.galtabex.classroom.modules.player.ClassPlayerView;
import com.galtabex.classroom.view.ClassroomActivity;
import com.galtabex.live.playback.ui.PlayerFragment;
import com.zenletia.galtabex.TestBackend;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The openPlayer link of a lesson that is over replays it: the classroom loads the room's recording from the
 * stand-in (meta file, then the slices as it plays), decodes their Opus audio and plays the sound; the
 * player's speed, seek bar and play button act on it.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayLessonAudioTest {

    @Test
    public void replayPlaysTheRecordedSound() throws Exception {
        AtomicInteger loud = TestBackend.countLoudSamples();
        TestBackend.start();
        TestBackend.bindDownloader();
        TestBackend.logIn("13800000002", "exam456", 10002);
        TestBackend.onWifiWithStorage();

        long now = System.currentTimeMillis();
        Intent next = TestBackend.openLesson("5011", "口语评分标准", now - 48 * 3_600_000L, now - 46 * 3_600_000L);
        ClassroomActivity room = Robolectric.buildActivity(ClassroomActivity.class,
                next).setup().get();

        // The downloader hands its results on to the main thread after a short interval: the clock moves on. The
        // replay plays on past the first stretch it asks for (10 s of the tone, some 410,000 loud samples): it asks
        // for the next stretches as it plays.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return loud.get() > 600_000;
        });

        // The speed control: 1.5x goes to the player, whose decoder changes the tempo; the tone plays on.
        LiveClassroomTest.closeGuide(room);
        showBar(room);
        tapAsUser(room.findViewById(R.id.textViewSpeed));
        tapAsUser(room.findViewById(R.id.play_speed_landscape).findViewById(R.id.speed1_5));
        assertEquals("1.5x", ((TextView) room.findViewById(R.id.textViewSpeed)).getText().toString());
        int before = loud.get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return loud.get() > before + 48000;
        });

        // The bar shows the recording's length (1.5 h); dragging it to the middle plays on from there.
        PlayerInteractiveBinding bar = ((ClassPlayerView) room.getClassPlayerView())
                .getClassPlayerParams().getDataBinding().playerControllerLayout;
        assertEquals("01:30:00", bar.titleText.getText().toString());
        SeekBar seek = bar.seekBar;
        assertTrue(seek.isEnabled() && seek.getProgress() < 100);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(seek).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(seek);
        seek.setProgress(5000);
        drag.onStopTrackingTouch(seek);
        int seeked = loud.get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return loud.get() > seeked + 48000 && seek.getProgress() > 5000;
        });
        assertTrue(bar.playBackTime.getText().toString().startsWith("00:45:"));

        // The play button pauses the replay.
        showBar(room);
        tapAsUser(bar.playPauseButton);
        PlayerFragment player = (PlayerFragment) room.getSupportFragmentManager().findFragmentByTag("PlayerFragment");
        waitFor(() -> !player.isPlaybackPlaying());
    }

    /** The player's bar hides a few seconds into the replay: a tap on the player shows it again, as a user does. */
    private static void showBar(ClassroomActivity room) {
        if (!room.findViewById(R.id.textViewSpeed).isShown()) {
            tapAsUser(room.findViewById(R.id.playerLayout));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
    }
}

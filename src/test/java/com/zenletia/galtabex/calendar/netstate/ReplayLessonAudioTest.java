package com.zenletia.galtabex.calendar.netstate;

import static com.zenletia.galtabex.TestBackend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.widget.TextView;

import com.galtabex.classroom.R;
import com.galtabex.classroom.view.ClassroomActivity;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.TestBackend;
import com.zenletia.galtabex.login.AccountRepository;
import com.zenletia.galtabex.main.view.MainActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The openPlayer link of a lesson that is over replays it: the classroom loads the room's recording from the
 * stand-in (meta file, then the slices of the first seconds), decodes their Opus audio and plays the sound.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplayLessonAudioTest {

    @Test
    public void replayPlaysTheRecordedSound() throws Exception {
        AtomicInteger loud = new AtomicInteger();
        ShadowAudioTrack.addAudioDataListener((track, pcm, format) -> {
            for (int i = 0; i + 1 < pcm.length; i += 2) {
                if (Math.abs((short) ((pcm[i] & 0xff) | pcm[i + 1] << 8)) > 1000) {
                    loud.incrementAndGet();
                }
            }
        });
        TestBackend.start();
        // A device starts the downloader's service for its bind; Robolectric hands on only a binder set here.
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, FileDownloadService.SeparateProcessService.class),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(null));
        new AccountRepository().loginByPassword("13800000002", "exam456", null).observeForever(r -> { });
        waitFor(() -> UserSession.getUid() == 10002);
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        long now = System.currentTimeMillis();
        Intent link = MainActivity.buildIntent(app,
                "{\"action\":\"openPlayer\",\"response\":\"\",\"extra\":{\"lessonId\":\"5011\",\"courseId\":\"103\","
                        + "\"title\":\"口语评分标准\",\"playTime\":" + (now - 48 * 3_600_000L)
                        + ",\"finish\":" + (now - 46 * 3_600_000L) + "}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        ClassroomActivity room = Robolectric.buildActivity(ClassroomActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();

        // The downloader hands its results on to the main thread after a short interval: the clock moves on.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return loud.get() > 48000;
        });

        // The speed control: 1.5x goes to the player, whose decoder changes the tempo; the tone plays on.
        room.findViewById(R.id.textViewSpeed).performClick();
        room.findViewById(R.id.play_speed_landscape).findViewById(R.id.speed1_5).performClick();
        assertEquals("1.5x", ((TextView) room.findViewById(R.id.textViewSpeed)).getText().toString());
        int before = loud.get();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return loud.get() > before + 48000;
        });
    }
}
